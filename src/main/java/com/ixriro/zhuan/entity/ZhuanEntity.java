/*
 * Holds one promoted item: a name, a desc, an int star, boxed Long points, an ad_url and an int
 * status. The entity can be built empty or all at once, and every accessor is plain.
 */
package com.ixriro.zhuan.entity;

public class ZhuanEntity {

	private String name;// 名称
	private String desc;//  推广理由
	private int star;//  星星
	/**
	 * Boxed, so unlike the int fields it can be null; unboxing a null from getPoints into a long
	 * throws NullPointerException.
	 */
	private Long points; // 推广积分
	private String ad_url; // 广告链接
	private int status;// 任务状态


	public ZhuanEntity() {
	}

	public ZhuanEntity(String name, String desc, int star, Long points, String ad_url, int status) {
		this.name = name;
		this.desc = desc;
		this.star = star;
		this.points = points;
		this.ad_url = ad_url;
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public Long getPoints() {
		return points;
	}

	public void setPoints(Long points) {
		this.points = points;
	}

	public String getAd_url() {
		return ad_url;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
