package com.ixriro.zhuan.entity;

/**
 * DESC : 网页游戏（应用墙里的 html 条目）
 */
public class AdHtmlEntivity {
	private String name;
	private String desc;
	private String web;
	private String icon;
	private int screen;
	private int star;
	private int score;

	public AdHtmlEntivity(String name, String desc, String web, String icon, int screen, int star, int score) {
		this.name = name;
		this.desc = desc;
		this.web = web;
		this.icon = icon;
		this.screen = screen;
		this.star = star;
		this.score = score;
	}
}
