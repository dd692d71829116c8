package com.ixriro.zhuan.entity;

/**
 * DESC : 星计划，今天、昨天、前天、大前天、大大前天是否完成任务（0未完成，1已完成）
 */
public class StarPlan {
	private int today;
	private int yesterday;
	private int before_yesterday;
	private int dqt;
	private int ddqt;

	public int getToday() {
		return today;
	}

	public int getYesterday() {
		return yesterday;
	}

	public int getBefore_yesterday() {
		return before_yesterday;
	}

	public int getDqt() {
		return dqt;
	}

	public int getDdqt() {
		return ddqt;
	}
}
