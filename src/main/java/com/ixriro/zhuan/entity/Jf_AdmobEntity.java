package com.ixriro.zhuan.entity;

/**
 * DESC : 加积分的结果，status 1 成功
 */
public class Jf_AdmobEntity {
	private String appkey;
	private String aid;
	private int status;
	private Long score;

	public Jf_AdmobEntity(String appkey, String aid, int status, Long score) {
		this.appkey = appkey;
		this.aid = aid;
		this.status = status;
		this.score = score;
	}

	public int getStatus() {
		return status;
	}

	public Long getScore() {
		return score;
	}
}
