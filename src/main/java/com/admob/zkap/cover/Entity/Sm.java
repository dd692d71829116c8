/*
 * Bundles the int count with three strings; all four are set by the constructor, changed through
 * setters and printed by toString.
 */
package com.admob.zkap.cover.Entity;

public class Sm {
	private int count;
	private String adtype;
	private String restype;
	private String page;
	public int getCount() {
		return count;
	}

	@Override
	public String toString() {
		return "Sm [count=" + count + ", adtype=" + adtype + ", restype=" + restype + ", page=" + page + "]";
	}

	/**
	 * adtype, restype and page are consecutive strings, so passing them in another order compiles
	 * and is stored as given.
	 */
	public Sm(int count,String adtype,String restype,String page)
	{
		super();
		this.count = count;
		this.adtype = adtype;
		this.restype = restype;
		this.page = page;
		
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getAdtype() {
		return adtype;
	}
	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}
	public String getRestype() {
		return restype;
	}
	public void setRestype(String restype) {
		this.restype = restype;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	
}
