/*
 * Carries the fields of a single ad as filled in by GsonPrase.getJuGaoPares. Which fields are set
 * depends on admt, and the rest stay null. Every field can be changed through its getter and
 * setter pair.
 */
package com.admob.Entity.jg;

public class JuGaoBean {

	/**
	 * 巨告广告ID
	 */
	private String cadid;

	/**
	 * 点击跳转地址
	 */
	private String clickurl;

	/**
	 * 图片地址
	 */
	private String imgurl;

	/**
	 * 广告标题
	 */
	private String displaytitle;

	/**
	 * 广告描述
	 */
	private String displaytext;

	/**
	 * 曝光监测地址
	 */
	private String imgtracking;

	/**
	 * 点击监测地址
	 */
	private String thclkurl;
	/**
	 * 广告类型
	 */
	private int admt;
	/**
	 * 广告内容
	 */
	private String adm;
	
	/**
	 * Set from the top-level returncode of the response, not from the ad item.
	 */
	private String returncode;
	
	/**
	 * Parameter order is not field order: admt sits between thclkurl and adm, and returncode comes
	 * last. Since most arguments are Strings, swapping two of them compiles without error. For
	 * admt 4 the parser passes null for cadid through displaytext, and for admt 2 it passes null
	 * for cadid, displaytitle, displaytext and adm.
	 */
	public JuGaoBean(String cadid, String clickurl, String imgurl,
			String displaytitle, String displaytext, String imgtracking,
			String thclkurl,int admt, String adm,String returncode) {
		this.cadid = cadid;
		this.clickurl = clickurl;
		this.imgurl = imgurl;
		this.displaytitle = displaytitle;
		this.displaytext = displaytext;
		this.imgtracking = imgtracking;
		this.thclkurl = thclkurl;
		this.admt = admt;
		this.adm = adm;
		this.returncode = returncode;
	}
	
	public String getReturncode() {
		return returncode;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public String getAdm() {
		return adm;
	}

	public void setAdm(String adm) {
		this.adm = adm;
	}

	public int getAdmt() {
		return admt;
	}

	public void setAdmt(int admt) {
		this.admt = admt;
	}

	public String getCadid() {
		return cadid;
	}

	public void setCadid(String cadid) {
		this.cadid = cadid;
	}

	public String getClickurl() {
		return clickurl;
	}

	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getDisplaytitle() {
		return displaytitle;
	}

	public void setDisplaytitle(String displaytitle) {
		this.displaytitle = displaytitle;
	}

	public String getDisplaytext() {
		return displaytext;
	}

	public void setDisplaytext(String displaytext) {
		this.displaytext = displaytext;
	}

	public String getImgtracking() {
		return imgtracking;
	}

	public void setImgtracking(String imgtracking) {
		this.imgtracking = imgtracking;
	}

	public String getThclkurl() {
		return thclkurl;
	}

	public void setThclkurl(String thclkurl) {
		this.thclkurl = thclkurl;
	}
}
