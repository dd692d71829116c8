package com.ixriro.zhuan.entity;

/**
 * DESC : 我的宝库中一种卡片
 */
public class Treasure {
	// 拥有数量
	private int haveNum;
	// 回收单价（出售给系统）
	private int buyPrice;
	// 出售单价（向系统购买）
	private int salePrice;
	// 最多可购买数量
	private int maxNum;

	public int getHaveNum() {
		return haveNum;
	}

	public int getBuyPrice() {
		return buyPrice;
	}

	public int getSalePrice() {
		return salePrice;
	}

	public int getMaxNum() {
		return maxNum;
	}
}
