/*
 * Holds the lists and article total for one author page; nothing here computes or checks any
 * value.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * 作者主页实体类
 * 
 */
public class AutherList {
	// 作者的文章
	private List<GoodContent> find_contents1;
	// 作者所在的圈子
	private List<Group> find_shequ_group1;
	// 作者的文章总篇数
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Returns the stored reference, which stays null until a setter or mapper fills it.
	 */
	public List<GoodContent> getFind_contents1() {
		return find_contents1;
	}

	public void setFind_contents1(List<GoodContent> find_contents1) {
		this.find_contents1 = find_contents1;
	}

	public List<Group> getFind_shequ_group1() {
		return find_shequ_group1;
	}

	public void setFind_shequ_group1(List<Group> find_shequ_group1) {
		this.find_shequ_group1 = find_shequ_group1;
	}

}
