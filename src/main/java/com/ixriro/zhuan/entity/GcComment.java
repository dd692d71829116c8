package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 文章评论实体类
 */
public class GcComment {
	private int id;
	private String username;
	private String img;
	private String jltime;
	private String content;
	private int flag;
	private List<Replyfloor> replyfloor;

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getImg() {
		return img;
	}

	public String getJltime() {
		return jltime;
	}

	public String getContent() {
		return content;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<Replyfloor> getReplyfloor() {
		return replyfloor;
	}
}
