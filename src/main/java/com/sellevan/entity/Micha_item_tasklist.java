package com.sellevan.entity;

import java.io.Serializable;

/**
 * 积分墙任务列表项（adlist）
 */
public class Micha_item_tasklist implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String slogan;
	private String icon_url;
	private String score_show;
	private String opt_description;
	private String package_name;
	private String is_needreg;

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

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public String getScore_show() {
		return score_show;
	}

	public void setScore_show(String score_show) {
		this.score_show = score_show;
	}

	public String getOpt_description() {
		return opt_description;
	}

	public void setOpt_description(String opt_description) {
		this.opt_description = opt_description;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getIs_needreg() {
		return is_needreg;
	}

	public void setIs_needreg(String is_needreg) {
		this.is_needreg = is_needreg;
	}
}
