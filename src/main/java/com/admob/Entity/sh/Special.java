/*
 * Holds one Dict, which links Sohu to its picture string.
 */
package com.admob.Entity.sh;

public class Special {
	private Dict dict;

	public void setDict(Dict dict) {
		this.dict = dict;
	}

	public Dict getDict() {
		return dict;
	}
}
