package com.ixriro.zhuan.entity;

/**
 * 精彩内容（帖子）实体类
 */
public class GoodContent {
	private int id;
	private String name;
	private String url;
	private String username;
	private String image;
	private String image1;
	private String time;
	private int commentnum;
	private int typelekan;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getImage() {
		return image;
	}

	public String getImage1() {
		return image1;
	}

	public String getTime() {
		return time;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public int getTypelekan() {
		return typelekan;
	}
}
