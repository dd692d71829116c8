/*
 * Holds one int state value, which reads as 0 until it is set.
 */
package com.ixriro.zhuan.entity;

/**
 * DESC : 值
 */
public class IntStatue {//   {"statue":4}

	private int statue;//0为未完成，1为已完成

	public int getStatue() {
		return statue;
	}

	public void setStatue(int statue) {
		this.statue = statue;
	}

}
