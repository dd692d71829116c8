/*
 * Holds a total, a remaining amount and a status code, built empty or from all three values.
 */
package com.ixriro.zhuan.entity;

public class MyselfEntity {

	
	//{"points_total":140,"points_surplus":120,"status":1};

	private Long points_total;

	private Long points_surplus;

	/**
	 * status is a primitive int and defaults to 0.
	 */
	private int status;

	public MyselfEntity(){
		super();
	}
	/**
	 * Values are stored as given; nothing checks that the remaining amount stays at or below the
	 * total.
	 */
	public MyselfEntity(Long points_total,Long points_surplus,int status){
		super();
		this.points_total = points_total;
		this.points_surplus = points_surplus;
		this.status = status;
	}
	
	
	public Long getPoints_total() {
		return points_total;
	}

	public void setPoints_total(Long points_total) {
		this.points_total = points_total;
	}

	public Long getPoints_surplus() {
		return points_surplus;
	}

	public void setPoints_surplus(Long points_surplus) {
		this.points_surplus = points_surplus;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
}
