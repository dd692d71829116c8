package com.ixriro.zhuan.entity;

/**
 * DESC : 下线（每一级的人数与积分）
 */
public class XiaxianEntity {

	private int line;// 第几级下线
	private int count;// 人数
	private long points;// 总积分

	public XiaxianEntity() {
		super();
	}

	public XiaxianEntity(int line, int count, long points) {
		super();
		this.line = line;
		this.count = count;
		this.points = points;
	}

	public int getLine() {
		return line;
	}

	public int getCount() {
		return count;
	}

	public long getPoint() {
		return points;
	}
}
