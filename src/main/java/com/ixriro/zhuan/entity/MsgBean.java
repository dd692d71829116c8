package com.ixriro.zhuan.entity;

/**
 * DESC : 聊天消息实体类（本地消息库 MsgDb 的一行）
 */
public class MsgBean {
	private String receiver;
	private String sessionid;
	private String sender;
	// 1 收到的消息，2 发出的消息
	private int type;
	// 头像
	private String tximg;
	private String msg;

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTximg() {
		return tximg;
	}

	public void setTximg(String tximg) {
		this.tximg = tximg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
