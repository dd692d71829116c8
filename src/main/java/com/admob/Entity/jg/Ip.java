package com.admob.Entity.jg;

/**
 * IP 查询结果 {status, ip}
 */
public class Ip {
	private String status;
	private String ip;

	public Ip(String status, String ip) {
		this.status = status;
		this.ip = ip;
	}
}
