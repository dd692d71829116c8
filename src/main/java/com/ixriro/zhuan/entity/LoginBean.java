package com.ixriro.zhuan.entity;

/**
 * DESC : 登录 / 找回密码的结果，status 1 有效，0 无效
 */
public class LoginBean {
	private int status;
	private String name;
	private String newPwd;

	public int getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}

	public String getNewPwd() {
		return newPwd;
	}
}
