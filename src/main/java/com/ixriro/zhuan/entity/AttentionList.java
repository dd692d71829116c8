/*
 * Holds one list of Attention items under the field name date, with no logic beyond getting and
 * setting it.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 关注列表实体类
 * 
 */
public class AttentionList {
	// 关注列表
	private List<Attention> date;

	public List<Attention> getDate() {
		return date;
	}

	public void setDate(List<Attention> date) {
		this.date = date;
	}

}
