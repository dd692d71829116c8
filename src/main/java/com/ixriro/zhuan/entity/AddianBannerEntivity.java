/*
 * Holds three banner strings with the same fields and accessors as AdBannerEntivity but no shared
 * type, so a change to one must be repeated in the other.
 */
package com.ixriro.zhuan.entity;

public class AddianBannerEntivity {
	private String ad_name;
	private String key;
	private String yname;
	
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public AddianBannerEntivity(String ad_name,String key,String yname){
		this.ad_name = ad_name;
		this.key = key;
		this.yname = yname;
	}
	/**
	 * Accessor pair named "name" reads and writes the ad_name field.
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
