/*
 * Holds one string label and a long points value, built either empty or from both values.
 */
package com.ixriro.zhuan.entity;

public class JitianjiluEntity {

	

	/**
	 * Stored as a String with no parsing or format check.
	 */
	private String dd;//"dd":"2015/1/5",

	private long points;//"points":5

	/**
	 * The empty constructor leaves dd null and points 0.
	 */
	public JitianjiluEntity(){
		super();
	}
	
	public JitianjiluEntity(String dd,long points){
		super();
		this.dd = dd;
		this.points = points;
	}
	
	
	public String getDd() {
		return dd;
	}

	public void setDd(String dd) {
		this.dd = dd;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

}
