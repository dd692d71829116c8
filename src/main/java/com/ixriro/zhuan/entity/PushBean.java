/*
 * Pairs a list of OffLineBean entries with a list of MessageBean entries; the two are set
 * separately.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * DESC : 推送实体类
 * 
 */
public class PushBean {

	// 该用户被评论列表
	private List<OffLineBean> date;
	// 推送消息列表
	private List<MessageBean> tuisong;

	/**
	 * Returns null until set, so callers need to check before iterating.
	 */
	public List<OffLineBean> getDate() {
		return date;
	}

	public void setDate(List<OffLineBean> date) {
		this.date = date;
	}

	public List<MessageBean> getTuisong() {
		return tuisong;
	}

	public void setTuisong(List<MessageBean> tuisong) {
		this.tuisong = tuisong;
	}

}
