/*
 * Holds one list of GoodContent items under the field name date.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 优质内容，动弹评论内容实体类
 * 
 */
public class GoodContentList {
	private List<GoodContent> date;

	public List<GoodContent> getDate() {
		return date;
	}

	public void setDate(List<GoodContent> date) {
		this.date = date;
	}

}
