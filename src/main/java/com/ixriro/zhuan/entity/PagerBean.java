package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * DESC : 轮播图地址
 */
public class PagerBean {
	private List<String> imgs;

	public List<String> getImgs() {
		return imgs;
	}
}
