/*
 * Holds a user's details as six strings and an int status. It can be built empty or with every
 * value at once, and the accessors neither check nor change what they store.
 */
package com.ixriro.zhuan.entity;

public class ZiliaoEntity {//用户信息

	private String tvname;
	private String tvnin;
	private String tvqq;
	private String tvzfb;
	private String tveamil;
	private String tvphone;
	private int status;

	public String getTvname() {
		return tvname;
	}

	public void setTvname(String tvname) {
		this.tvname = tvname;
	}

	public String getTvnin() {
		return tvnin;
	}

	public void setTvnin(String tvnin) {
		this.tvnin = tvnin;
	}

	public String getTvqq() {
		return tvqq;
	}

	public void setTvqq(String tvqq) {
		this.tvqq = tvqq;
	}

	public String getTvzfb() {
		return tvzfb;
	}

	public void setTvzfb(String tvzfb) {
		this.tvzfb = tvzfb;
	}

	public String getTveamil() {
		return tveamil;
	}

	public void setTveamil(String tveamil) {
		this.tveamil = tveamil;
	}

	public String getTvphone() {
		return tvphone;
	}

	public void setTvphone(String tvphone) {
		this.tvphone = tvphone;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The parameters follow the field order. Passing the arguments in another order stores them in
	 * the wrong fields without any error, since every value except status is a String.
	 */
	public ZiliaoEntity(String tvname, String tvnin, String tvqq, String tvzfb, String tveamil, String tvphone, int status) {
		this.tvname = tvname;
		this.tvnin = tvnin;
		this.tvqq = tvqq;
		this.tvzfb = tvzfb;
		this.tveamil = tveamil;
		this.tvphone = tvphone;
		this.status = status;
	}

	public ZiliaoEntity() {
	}

}
