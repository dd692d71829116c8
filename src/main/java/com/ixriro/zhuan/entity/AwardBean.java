/*
 * Holds one integer award value, which stays 0 until it is set.
 */
package com.ixriro.zhuan.entity;

/**
 * DESC : 获取道特积分
 */
public class AwardBean {

	// 道特值
	private int goldnum;

	public int getGoldnum() {
		return goldnum;
	}

	public void setGoldnum(int goldnum) {
		this.goldnum = goldnum;
	}



}
