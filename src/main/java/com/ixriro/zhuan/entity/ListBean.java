/*
 * Bundles several result lists with one int status; each list is independent, and any of them can
 * be null when the data that filled it left it out.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * DESC : 摇钱树
 */
public class ListBean {
	private List<Yshare> date;
	private List<JiluEntity> record;
	private List<ScoreJFEntity> add;
	/**
	 * status is an int and defaults to 0 when never set.
	 */
	private int status;
	private List<ZhuanEntity> adlist;
	
	/**
	 * complist holds IntStatue items, each of which carries its own int state.
	 */
	private List<IntStatue> complist;
	private List<Treasure> trlist;
	/**
	 * Getters return the stored list reference itself, so a caller that changes the list changes
	 * what every other holder of this object sees.
	 */
	public List<IntStatue> getComplist() {
		return complist;
	}
	public void setComplist(List<IntStatue> complist) {
		this.complist = complist;
	}
	public List<Treasure> getTrlist() {
		return trlist;
	}
	public void setTrlist(List<Treasure> trlist) {
		this.trlist = trlist;
	}
	public List<Yshare> getDate() {
		return date;
	}
	public void setDate(List<Yshare> date) {
		this.date = date;
	}
	public List<ScoreJFEntity> getAdd() {
		return add;
	}
	public void setAdd(List<ScoreJFEntity> add) {
		this.add = add;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<ZhuanEntity> getAdlist() {
		return adlist;
	}
	public void setAdlist(List<ZhuanEntity> adlist) {
		this.adlist = adlist;
	}
	/**
	 * record holds JiluEntity items and is set independently of the other lists.
	 */
	public List<JiluEntity> getRecord() {
		return record;
	}
	public void setRecord(List<JiluEntity> record) {
		this.record = record;
	}
	


	

}
