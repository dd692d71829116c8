package com.ixriro.zhuan.entity;

/**
 * 小编注册状态实体类
 */
public class RegAuther {
	private int statue;

	public int getStatue() {
		return statue;
	}
}
