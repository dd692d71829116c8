package com.sellevan.entity;

/**
 * 任务详情中的每日任务（ad_details 的 tasklist）
 */
public class Micha_item_tasklist_item {
	private String taskid;
	private String dayno;
	private String score_show;
	private String opt_description;

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getDayno() {
		return dayno;
	}

	public void setDayno(String dayno) {
		this.dayno = dayno;
	}

	public String getScore_show() {
		return score_show;
	}

	public void setScore_show(String score_show) {
		this.score_show = score_show;
	}

	public void setOpt_description(String opt_description) {
		this.opt_description = opt_description;
	}
}
