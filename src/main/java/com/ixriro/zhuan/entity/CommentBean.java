package com.ixriro.zhuan.entity;

/**
 * 乐看评论实体类
 */
public class CommentBean {
	private String id;
	private String name;
	private String content;
	private String img;
	private String time;
	private String clickzan;
	private int iszan;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getImg() {
		return img;
	}

	public String getTime() {
		return time;
	}

	public String getClickzan() {
		return clickzan;
	}

	public int getIszan() {
		return iszan;
	}
}
