package com.ixriro.zhuan.entity;

/**
 * DESC : 服务器时间 {"status":"ok","time":"..."}
 */
public class Rich {
	private String status;
	private String time;

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}
}
