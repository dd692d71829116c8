/*
 * Holds one list of Group items, exposed as date.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 圈子列表实体类
 * 
 */
public class GroupList {
	private List<Group> date;

	public List<Group> getDate() {
		return date;
	}

	public void setDate(List<Group> date) {
		this.date = date;
	}

}
