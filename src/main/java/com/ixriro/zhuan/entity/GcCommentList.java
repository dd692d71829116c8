/*
 * Holds one list of GcComment items under the field name date.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 文章评论列表实体类
 * 
 */
public class GcCommentList {
	// 文章评论列表
	private List<GcComment> date;

	public List<GcComment> getDate() {
		return date;
	}

	public void setDate(List<GcComment> date) {
		this.date = date;
	}

}
