package com.ixriro.zhuan.entity;

/**
 * DESC : 今日积分
 */
public class ScoreTotalBean {

	private int status;
	private long count;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
