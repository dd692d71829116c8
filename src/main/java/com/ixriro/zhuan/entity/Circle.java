package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 私密圈动态实体类
 */
public class Circle {
	private int id;
	private String username;
	private String img;
	private String img1;
	private String img2;
	private String img3;
	private String content;
	private String time;
	private int commentnum;
	private List<Replyfloor> reply;

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getImg() {
		return img;
	}

	public String getImg1() {
		return img1;
	}

	public String getImg2() {
		return img2;
	}

	public String getImg3() {
		return img3;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public List<Replyfloor> getReply() {
		return reply;
	}
}
