/*
 * Holds five strings for one item, set by the constructor, exposed through getter and setter pairs
 * and printed by toString.
 */
package com.admob.zkap.cover.Entity;

public class Zkentity {

	/**
	 * Read and written only through getWuliao and setWuliao, and printed under the label wuliao by
	 * toString, so renaming this field leaves those outward names unchanged.
	 */
	private String material;
	private String type;
	private String appurl;
	private String nurl;
	private String curl;
	
	public Zkentity(String wuliao, String type, String appurl, String nurl, String curl) {
		super();
		this.material = wuliao;
		this.type = type;
		this.appurl = appurl;
		this.nurl = nurl;
		this.curl = curl;
	}
	@Override
	public String toString() {
		return "Zkentity [wuliao=" + material + ", type=" + type + ", appurl=" + appurl + ", nurl=" + nurl + ", curl="
				+ curl + "]";
	}
	public String getWuliao() {
		return material;
	}
	public void setWuliao(String wuliao) {
		this.material = wuliao;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAppurl() {
		return appurl;
	}
	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}
	public String getNurl() {
		return nurl;
	}
	public void setNurl(String nurl) {
		this.nurl = nurl;
	}
	public String getCurl() {
		return curl;
	}
	public void setCurl(String curl) {
		this.curl = curl;
	}
	
}
