package com.sellevan.entity;

/**
 * 签到详情中的每日任务（sign_details 的 tasklist）
 */
public class Micha_item_tasksign_item {
	private String taskid;
	private String dayno;
	private String task_state;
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

	public String getTask_state() {
		return task_state;
	}

	public void setTask_state(String task_state) {
		this.task_state = task_state;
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
