/*
 * Holds three integer fields, each 0 until set, with plain accessors.
 */
package com.ixriro.zhuan.entity;

/**
 * DESC : 设置继承卡练习
 */
public class CompCard {

	private int id;

	/**
	 * The field is spelled statue, and its accessors follow that spelling.
	 */
	private int statue;

	private int xzType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getXzType() {
		return xzType;
	}

	public void setXzType(int xzType) {
		this.xzType = xzType;
	}

	public int getStatue() {
		return statue;
	}

	public void setStatue(int statue) {
		this.statue = statue;
	}

}
