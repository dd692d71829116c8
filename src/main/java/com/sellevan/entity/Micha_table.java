package com.sellevan.entity;

import java.io.Serializable;

/**
 * 插屏广告（adpoplist）
 */
public class Micha_table implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String pic_url;
	private String download_url;
	private String package_name;
	private String sort_no;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setSort_no(String sort_no) {
		this.sort_no = sort_no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
