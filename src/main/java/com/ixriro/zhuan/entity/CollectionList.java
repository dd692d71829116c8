/*
 * Holds one list of Collection items under the field name date, with no logic beyond the
 * accessors.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 收藏列表实体类
 * 
 */
public class CollectionList {
	// 收藏列表
	private List<Collection> date;

	public List<Collection> getDate() {
		return date;
	}

	public void setDate(List<Collection> date) {
		this.date = date;
	}

}
