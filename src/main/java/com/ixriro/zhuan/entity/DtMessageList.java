/*
 * Holds one list of DtMessage items under the field name date, with plain accessors.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 动弹内容列表评论实体类
 * 
 */
public class DtMessageList {
	// 动弹评论列表
	private List<DtMessage> date;

	public List<DtMessage> getDate() {
		return date;
	}

	public void setDate(List<DtMessage> date) {
		this.date = date;
	}

}
