package com.ixriro.zhuan.entity;

/**
 * DESC : 猜拳结果 status 0:平局 1:赢 2:输 3:次数已用完; quan 电脑出的拳; score 获得的e币
 */
public class QuanBean {
	private int status;
	private int quan;
	private int score;

	public int getStatus() {
		return status;
	}

	public int getQuan() {
		return quan;
	}

	public int getScore() {
		return score;
	}
}
