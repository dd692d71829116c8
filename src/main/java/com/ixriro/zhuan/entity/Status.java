/*
 * Holds an SMS message sid string and a status string, with plain accessors and no checks.
 */
package com.ixriro.zhuan.entity;

public class Status {

	private String smsMessageSid;
	private String status;

	public String getSmsMessageSid() {
		return smsMessageSid;
	}

	public void setSmsMessageSid(String smsMessageSid) {
		this.smsMessageSid = smsMessageSid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
