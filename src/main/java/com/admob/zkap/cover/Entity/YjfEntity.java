/*
 * Carries one record of twenty-one values, set together by the only constructor, then read or
 * replaced through getter and setter pairs, and printed in full by toString. Four are ints, eleven
 * are strings, and six, nurl0 to nurl2 and curl0 to curl2, are typed as Object, so they accept any
 * value including null, and callers must cast what they read back.
 */
package com.admob.zkap.cover.Entity;

public class YjfEntity { 

	private int id;
	private int adv_id;
	private String title;
	private String resourceUrl;
	private String packageName;
	private String adimage_url;
	private int ad_type;
	private String ad_url;
	private String app_url;
	private String words;
	private int resType;
	private String download_type;
	private String keyword;
	private String html_content;
	private Object nurl0;
	private Object nurl1;
	private Object nurl2;
	private Object curl0;
	private Object curl1;
	private Object curl2;
	private String reqid;
	/**
	 * With no empty constructor, every instance needs all twenty-one arguments in field order. The
	 * compiler rejects an int placed where a string goes, but not two swapped strings, and any
	 * argument fits the six Object slots, so passing a curl value where nurl0 belongs compiles and
	 * is stored unchanged.
	 */
	public YjfEntity(int id, int adv_id, String title, String resourceUrl, String packageName, String adimage_url, int ad_type,
			String ad_url, String app_url, String words, int resType, String download_type, String keyword, String html_content,
			 Object nurl0, Object nurl1, Object nurl2, Object curl0, Object curl1, Object curl2, String reqid) {
		super();
		this.id=id;
		this.adv_id = adv_id;
		this.title = title;
		this.resourceUrl = resourceUrl;
		this.packageName = packageName;
		this.adimage_url = adimage_url;
		this.ad_type = ad_type;
		this.ad_url = ad_url;
		this.app_url = app_url;
		this.words =words;
		this.resType = resType;
		this.download_type = download_type;
		this.keyword = keyword;
		this.html_content = html_content;
		this.nurl0 = nurl0;
		this.nurl1 = nurl1;
		this.nurl2 = nurl2;
		this.curl0 = curl0;
		this.curl1 = curl1;
		this.curl2 = curl2;
		this.reqid = reqid;

	}
	@Override
	public String toString() {
		// The printed label is AdDataEntity rather than the class name, so text searches over this
		// output must use that label. html_content is printed whole, so the result grows with its
		// length; each Object field is printed through its own toString, or as null.
		return "AdDataEntity [id=" + id + ", adv_id=" + adv_id + ", title=" + title + ", resourceUrl=" + resourceUrl
				+ ", packageName=" + packageName + ", adimage_url=" + adimage_url + ", ad_type=" + ad_type + ", ad_url="
				+ ad_url + ", app_url=" + app_url + ", words=" + words + ", resType=" + resType + ", download_type="
				+ download_type + ", keyword=" + keyword + ", html_content=" + html_content + ", nurl0=" + nurl0
				+ ", nurl1=" + nurl1 + ", nurl2=" + nurl2 + ", curl0=" + curl0 + ", curl1=" + curl1 + ", curl2=" + curl2
				+ ", reqid=" + reqid + "]";
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getAdv_id() {
		return adv_id;
	}
	public void setAdv_id(int adv_id) {
		this.adv_id = adv_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getResourceUrl() {
		return resourceUrl;
	}
	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getAdimage_url() {
		return adimage_url;
	}
	public void setAdimage_url(String adimage_url) {
		this.adimage_url = adimage_url;
	}
	public int getAd_type() {
		return ad_type;
	}
	public void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}
	public String getAd_url() {
		return ad_url;
	}
	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}
	public String getApp_url() {
		return app_url;
	}
	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}
	public String getWords() {
		return words;
	}
	public void setWords(String words) {
		this.words = words;
	}
	public int getResType() {
		return resType;
	}
	public void setResType(int resType) {
		this.resType = resType;
	}
	public String getDownload_type() {
		return download_type;
	}
	public void setDownload_type(String download_type) {
		this.download_type = download_type;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getHtml_content() {
		return html_content;
	}
	public void setHtml_content(String html_content) {
		this.html_content = html_content;
	}
	/**
	 * Returns the stored value as Object; because the setter accepts any type, the caller must
	 * check or cast it before use.
	 */
	public Object getNurl0() {
		return nurl0;
	}
	public void setNurl0(Object nurl0) {
		this.nurl0 = nurl0;
	}
	public Object getNurl1() {
		return nurl1;
	}
	public void setNurl1(Object nurl1) {
		this.nurl1 = nurl1;
	}
	public Object getNurl2() {
		return nurl2;
	}
	public void setNurl2(Object nurl2) {
		this.nurl2 = nurl2;
	}
	/**
	 * The curl getters mirror the nurl ones: each returns Object and may hold null or whatever
	 * type was passed in.
	 */
	public Object getCurl0() {
		return curl0;
	}
	public void setCurl0(Object curl0) {
		this.curl0 = curl0;
	}
	public Object getCurl1() {
		return curl1;
	}
	public void setCurl1(Object curl1) {
		this.curl1 = curl1;
	}
	public Object getCurl2() {
		return curl2;
	}
	public void setCurl2(Object curl2) {
		this.curl2 = curl2;
	}
	public String getReqid() {
		return reqid;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	
}
