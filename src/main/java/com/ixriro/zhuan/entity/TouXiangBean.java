package com.ixriro.zhuan.entity;

/**
 * DESC : 头像地址
 */
public class TouXiangBean {

	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
