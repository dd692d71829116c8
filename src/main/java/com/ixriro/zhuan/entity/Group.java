package com.ixriro.zhuan.entity;

/**
 * 圈子实体类
 */
public class Group {
	private String groupid;
	private String name;
	private String img;
	private String introduce;

	public String getGroupid() {
		return groupid;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getIntroduce() {
		return introduce;
	}
}
