/*
 * Holds one banner entry as three strings, set together through the only constructor and read or
 * replaced through plain accessors.
 */
package com.ixriro.zhuan.entity;

public class AdBannerEntivity {
	private String ad_name;
	private String key;
	private String yname;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * There is no no-argument constructor, so every caller that builds one must supply all three
	 * values up front.
	 */
	public AdBannerEntivity(String ad_name,String key,String yname){
		this.ad_name = ad_name;
		this.key = key;
		this.yname = yname;
	}
	/**
	 * The bean property is exposed as "name" although the backing field is ad_name.
	 */
	public String getName() {
		return ad_name;
	}
	public void setName(String name) {
		this.ad_name = name;
	}
	public String getYname() {
		return yname;
	}
	public void setYname(String yname) {
		this.yname = yname;
	}

	
	
}
