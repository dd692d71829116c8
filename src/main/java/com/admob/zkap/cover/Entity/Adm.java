/*
 * Holds six strings and the int flas, all set together by the only constructor and then read or
 * replaced one at a time through getter and setter pairs; nothing is checked, so null or empty
 * strings are stored as given.
 */
package com.admob.zkap.cover.Entity;

public class Adm {
	
	private String Adm_html;
	private String gycurl;
	private String gyiurl;
	private String gynurl;
	private String gyextiur;
	private String src;
	private int flas;

	

	/**
	 * gycurl through src are all strings, so swapping two of those arguments still compiles and
	 * stores them in the wrong fields.
	 */
	public Adm(String adm_html, String gycurl,
			String gyiurl, String gynurl, String gyextiur,
			String src, int flas) {
		super();
		// Works without this. only because the parameter differs in case; naming the parameter
		// Adm_html would make this a self-assignment that leaves the field null.
		Adm_html = adm_html;
		this.gycurl = gycurl;
		this.gyiurl = gyiurl;
		this.gynurl = gynurl;
		this.gyextiur = gyextiur;
		this.src = src;
		this.flas = flas;
	}

	public String getAdm_html() {
		return Adm_html;
	}

	public void setAdm_html(String adm_html) {
		Adm_html = adm_html;
	}

	public String getGycurl() {
		return gycurl;
	}

	public void setGycurl(String gycurl) {
		this.gycurl = gycurl;
	}

	public String getGyiurl() {
		return gyiurl;
	}

	public void setGyiurl(String gyiurl) {
		this.gyiurl = gyiurl;
	}

	public String getGynurl() {
		return gynurl;
	}

	public void setGynurl(String gynurl) {
		this.gynurl = gynurl;
	}

	public String getGyextiur() {
		return gyextiur;
	}

	public void setGyextiur(String gyextiur) {
		this.gyextiur = gyextiur;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public int getFlas() {
		return flas;
	}

	public void setFlas(int flas) {
		this.flas = flas;
	}


}
