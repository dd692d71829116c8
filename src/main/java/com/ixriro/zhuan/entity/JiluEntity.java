package com.ixriro.zhuan.entity;

/**
 * DESC : 兑换记录
 */
public class JiluEntity {

	private int ex_way;
	private long money;
	private String date;
	private int status;

	public JiluEntity() {
		super();
	}

	public JiluEntity(int ex_way, long money, String date, int status) {
		super();
		this.ex_way = ex_way;
		this.money = money;
		this.date = date;
		this.status = status;
	}

	public int getEx_way() {
		return ex_way;
	}

	public void setEx_way(int ex_way) {
		this.ex_way = ex_way;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
