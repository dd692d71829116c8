/*
 * Holds three ranking lists whose accessors use short names that differ from the backing field
 * names.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * DESC : 积分商城所需实体类
 * 
 */
public class BaseRankBean {
	private List<zhongchEntivity> loyalty_rank;//获取金币分红
	private List<RichEntity> rich_rank;//获取财富
	private List<SpreadEntity> spread_rank;//积分商城
	/**
	 * getLoyal and setLoyal read and write loyalty_rank; likewise Rich maps to rich_rank and
	 * Spread to spread_rank.
	 */
	public List<zhongchEntivity> getLoyal() {
		return loyalty_rank;
	}
	public void setLoyal(List<zhongchEntivity> loyal) {
		this.loyalty_rank = loyal;
	}
	/**
	 * Each list stays null until set, so callers must check before iterating.
	 */
	public List<RichEntity> getRich() {
		return rich_rank;
	}
	public void setRich(List<RichEntity> rich) {
		this.rich_rank = rich;
	}
	public List<SpreadEntity> getSpread() {
		return spread_rank;
	}
	public void setSpread(List<SpreadEntity> spread) {
		this.spread_rank = spread;
	}
	
	
}
