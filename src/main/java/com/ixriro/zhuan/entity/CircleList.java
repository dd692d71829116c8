/*
 * Holds a single list of Circle items under the field name date.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * Circle实体类
 * 
 */
public class CircleList {
	private List<Circle> date;

	public List<Circle> getDate() {
		return date;
	}

	public void setDate(List<Circle> date) {
		this.date = date;
	}

}
