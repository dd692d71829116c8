package com.ixriro.zhuan.entity;

/**
 * 圈子内部个人信息实体类
 */
public class UserInfo {
	private String img;
	private String img1;
	private String img2;
	private String img3;
	private String realname;
	private int isattention;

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

	public String getRealname() {
		return realname;
	}

	public int getIsattention() {
		return isattention;
	}
}
