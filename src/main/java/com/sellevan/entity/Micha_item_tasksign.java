package com.sellevan.entity;

import java.io.Serializable;

/**
 * 签到任务列表项（signlist）
 */
public class Micha_item_tasksign implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String package_name;
	private String icon_url;
	private String score_totalsign;
	private String sign_flag;
	private String nowdayno;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public String getScore_totalsign() {
		return score_totalsign;
	}

	public void setScore_totalsign(String score_totalsign) {
		this.score_totalsign = score_totalsign;
	}

	public String getSign_flag() {
		return sign_flag;
	}

	public void setSign_flag(String sign_flag) {
		this.sign_flag = sign_flag;
	}

	public String getNowdayno() {
		return nowdayno;
	}

	public void setNowdayno(String nowdayno) {
		this.nowdayno = nowdayno;
	}
}
