package com.ixriro.zhuan.entity;

/**
 * 收藏实体类
 */
public class Collection {
	private int updcontentid;
	private String updcontentname;
	private int type;
	private String url;
	private String image;
	private String time;
	private String username;

	public int getUpdcontentid() {
		return updcontentid;
	}

	public String getUpdcontentname() {
		return updcontentname;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}

	public String getTime() {
		return time;
	}

	public String getUsername() {
		return username;
	}
}
