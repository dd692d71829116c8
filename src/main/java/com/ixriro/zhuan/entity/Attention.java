package com.ixriro.zhuan.entity;

/**
 * 关注实体类
 */
public class Attention {
	private String username;
	private String object;
	private String img;
	private int flag;

	public String getUsername() {
		return username;
	}

	public String getObject() {
		return object;
	}

	public String getImg() {
		return img;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
