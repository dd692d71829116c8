package com.ixriro.zhuan.entity;

/**
 * DESC : 软件排行
 */
public class SofeEntity {
	private String name;
	private int soft;
	private int rank;

	public SofeEntity(String name, int soft, int rank) {
		this.name = name;
		this.soft = soft;
		this.rank = rank;
	}
}
