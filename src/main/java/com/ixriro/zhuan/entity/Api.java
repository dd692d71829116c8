/*
 * Wraps a single FlagEntity; since FlagEntity extends Api, the wrapped value can itself carry
 * another GUOMOB entry.
 */
package com.ixriro.zhuan.entity;

public class Api {

	private FlagEntity GUOMOB;

	public FlagEntity getGUOMOB() {
		return GUOMOB;
	}

	public void setGUOMOB(FlagEntity gUOMOB) {
		GUOMOB = gUOMOB;
	}

}
