package com.ixriro.zhuan.entity;

/**
 * DESC : 启动时的广播（喇叭）内容
 */
public class BroadBean {
	private String content;// 广播内容
	private int star;// 星级
	private int isred;// 是否有红包

	public String getContent() {
		return content;
	}

	public int getStar() {
		return star;
	}

	public int getIsred() {
		return isred;
	}
}
