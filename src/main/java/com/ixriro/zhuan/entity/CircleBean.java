package com.ixriro.zhuan.entity;

/**
 * DESC : 转盘结果 1:次数已用光 2:未中奖 其它:中奖
 */
public class CircleBean {
	private int status;

	public int getStatus() {
		return status;
	}
}
