package com.ixriro.zhuan.entity;

/**
 * DESC : 注册结果，status 1 注册成功，0 已注册过，2 失败
 */
public class RegEntity {
	private String name;
	private String password;
	private int status;
	private long score;

	public RegEntity(String name, String password, int status, long score) {
		this.name = name;
		this.password = password;
		this.status = status;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public int getStatus() {
		return status;
	}
}
