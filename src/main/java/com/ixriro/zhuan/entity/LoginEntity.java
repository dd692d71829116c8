package com.ixriro.zhuan.entity;

/**
 * DESC : 登录结果
 */
public class LoginEntity {
	private String name;
	private Long score;
	private int status;

	public LoginEntity(String name, Long score, int status) {
		this.name = name;
		this.score = score;
		this.status = status;
	}
}
