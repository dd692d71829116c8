/*
 * Holds the display fields and two integer counters for one entry, with plain accessors.
 */
package com.ixriro.zhuan.entity;

/**
 * DESC : 离线消息实体类
 * 
 */
public class OffLineBean {
	private String img;
	/**
	 * The field is named Nickname with a capital N, but its accessors are getNickname and
	 * setNickname.
	 */
	private String Nickname;
	/**
	 * linepoints and zonghe are ints that default to 0, so an unset counter reads as 0 rather than
	 * missing.
	 */
	private int linepoints;
	private String linename;
	private int zonghe;

	public int getZonghe() {
		return zonghe;
	}

	public void setZonghe(int zonghe) {
		this.zonghe = zonghe;
	}

	public String getLinename() {
		return linename;
	}

	public void setLinename(String linename) {
		this.linename = linename;
	}

	public int getLinepoints() {
		return linepoints;
	}

	public void setLinepoints(int linepoints) {
		this.linepoints = linepoints;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		this.Nickname = nickname;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
