package com.ixriro.zhuan.entity;

/**
 * DESC : 系统推送消息实体类
 */
public class MessageBean {
	private int id;
	// 标题
	private String contentsname;
	// 内容
	private String contents;
	private String time;
	// 0 未读，1 已读
	private int iskan;
	private int flag;

	public int getId() {
		return id;
	}

	public String getContentsname() {
		return contentsname;
	}

	public String getContents() {
		return contents;
	}

	public String getTime() {
		return time;
	}

	public int getIskan() {
		return iskan;
	}

	public int getFlag() {
		return flag;
	}
}
