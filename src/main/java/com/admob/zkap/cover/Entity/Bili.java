package com.admob.zkap.cover.Entity;

/**
 * Holds three int counters and declares no constructor, so a new instance starts with all three at
 * zero until set.
 */
public class Bili {

	private int clicknum;
	private int count; 
	private int adid;
	public int getClicknum() {
		return clicknum;
	}
	public void setClicknum(int clicknum) {
		this.clicknum = clicknum;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getAdid() {
		return adid;
	}
	public void setAdid(int adid) {
		this.adid = adid;
	}
	
	
}
