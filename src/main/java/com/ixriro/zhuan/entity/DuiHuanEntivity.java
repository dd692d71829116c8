/*
 * Holds a status code and three card values; the field names match the keys in the sample JSON on
 * the class line.
 */
package com.ixriro.zhuan.entity;

public class DuiHuanEntivity {//   {"status":1,"dcard":"1","kcard":"1","yscard":"1"}

	/**
	 * status is an int, but the three card fields are Strings, matching the quoted values in the
	 * sample, so callers must parse them before doing arithmetic.
	 */
	private int status;
	
	private String dcard;

	private String kcard;

	private String yscard;

	public String getYscard() {
		return yscard;
	}

	public void setYscard(String yscard) {
		this.yscard = yscard;
	}

	public String getKcard() {
		return kcard;
	}

	public void setKcard(String kcard) {
		this.kcard = kcard;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDcard() {
		return dcard;
	}

	public void setDcard(String dcard) {
		this.dcard = dcard;
	}
	
}
