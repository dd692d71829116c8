/*
 * Wraps a single picture string, which Sohu reaches through Special.
 */
package com.admob.Entity.sh;

public class Dict {
	private String picture;

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPicture() {
		return picture;
	}
}
