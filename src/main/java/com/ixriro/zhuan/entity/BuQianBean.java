/*
 * Holds a list of strings plus two integer counters; nothing here ties them together.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

public class BuQianBean {
	//0:签到状态，1:点赞重复状态
	private List<String> date;
	/**
	 * Both int fields default to 0 when unset, so 0 cannot be told apart from a missing value.
	 */
	private int zannum;
	private int status;

	public List<String> getDate() {
		return date;
	}

	public void setDate(List<String> date) {
		this.date = date;
	}

	public int getZannum() {
		return zannum;
	}

	public void setZannum(int zannum) {
		this.zannum = zannum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
