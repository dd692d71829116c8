/*
 * Holds a status code, a score and an int flag.
 */
package com.ixriro.zhuan.entity;

public class QianDaoBean {
	private int status;
	/**
	 * score is a String while the other two fields are ints, so callers must parse it before using
	 * it as a number.
	 */
	private String score;
	private int tssign;

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getTssign() {
		return tssign;
	}

	public void setTssign(int tssign) {
		this.tssign = tssign;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
