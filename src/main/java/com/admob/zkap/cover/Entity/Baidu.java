/*
 * Carries four strings fixed by the constructor, exposed through getter and setter pairs, and
 * printed together by toString.
 */
package com.admob.zkap.cover.Entity;

public class Baidu {
	
private String banner;
private String download_url;
private String app_key;
private String log_id;
@Override
public String toString() {
	return "Baidu [banner=" + banner + ", download_url=" + download_url + ", app_key=" + app_key + ", log_id=" + log_id
			+ "]";
}
/**
 * All four parameters are strings, so the compiler does not enforce the order banner,
 * download_url, app_key, log_id.
 */
public Baidu(String banner, String download_url, String app_key, String log_id) {
	super();
	this.banner = banner;
	this.download_url = download_url;
	this.app_key = app_key;
	this.log_id = log_id;
}
public String getBanner() {
	return banner;
}
public void setBanner(String banner) {
	this.banner = banner;
}
public String getDownload_url() {
	return download_url;
}
public void setDownload_url(String download_url) {
	this.download_url = download_url;
}
public String getApp_key() {
	return app_key;
}
public void setApp_key(String app_key) {
	this.app_key = app_key;
}
public String getLog_id() {
	return log_id;
}
public void setLog_id(String log_id) {
	this.log_id = log_id;
}



}
