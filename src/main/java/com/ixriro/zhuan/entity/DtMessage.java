package com.ixriro.zhuan.entity;

/**
 * DESC : 有我的回复（回复我帖子的评论）实体类
 */
public class DtMessage {
	// 回复人头像
	private String img;
	// 原帖图片
	private String image;
	// 回复人用户名
	private String username;
	private String time;
	// 回复内容
	private String content;
	// 楼层
	private String floor;
	// 原帖id、标题、作者、地址
	private int updcomtentid;
	private String updcomtentname;
	private String updcomtentuser;
	private String url;

	public String getImg() {
		return img;
	}

	public String getImage() {
		return image;
	}

	public String getUsername() {
		return username;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getFloor() {
		return floor;
	}

	public int getUpdcomtentid() {
		return updcomtentid;
	}

	public String getUpdcomtentname() {
		return updcomtentname;
	}

	public String getUpdcomtentuser() {
		return updcomtentuser;
	}

	public String getUrl() {
		return url;
	}
}
