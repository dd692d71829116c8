/*
 * Flat, hand-built view of one ad: its ids, the two monitor URLs, the image and click addresses
 * and an int request status, each with a getter and setter.
 */
package com.admob.Entity.sh;

/*
 * 搜狐实体类 自定义实体类
 * */
public class SohuBean {
	/*
	 * 搜狐广告ID
	 * */
	private String mkey;
	/*
	 * 实现唯一化标示
	 * */
	
	private String impid;
	/*
	 * 搜狐广告位ID
	 * */
	
	private String itemspaceid;
	
	/*
	 * 曝光时的监测地址
	 * */
	private String viewmonitor;
	/*
	 * 点击时的监测地址
	 * */
	private String clickmonitor;
	/*
	 * 图片访问地址
	 * */
	private String file;
	/*
	 * 点击访问地址
	 * */
	private String click;
	/*
	 * 广告请求状态
	 * */
	private int status;
	/**
	 * Leaves every String null and status at 0.
	 */
	public SohuBean() {
		super();
	}

	/**
	 * Arguments are not in field order: itemspaceid comes last, after status, though it is the
	 * third field. Every argument except status is a String, so misplacing one compiles and
	 * silently stores the wrong value. For example, SohuBean(k, i, v, c, f, u, 0, s) sets
	 * itemspaceid to s.
	 */
	public SohuBean(String mkey, String impid, String viewmonitor,
			String clickmonitor, String file, String click,int status,String itemspaceid) {
		this.mkey = mkey;
		this.impid = impid;
		this.viewmonitor = viewmonitor;
		this.clickmonitor = clickmonitor;
		this.file = file;
		this.click = click;
		this.itemspaceid = itemspaceid;
		this.status = status;
	}


	public String getItemspaceid() {
		return itemspaceid;
	}
	public void setItemspaceid(String itemspaceid) {
		this.itemspaceid = itemspaceid;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMkey() {
		return mkey;
	}

	public void setMkey(String mkey) {
		this.mkey = mkey;
	}

	public String getImpid() {
		return impid;
	}

	public void setImpid(String impid) {
		this.impid = impid;
	}

	public String getViewmonitor() {
		return viewmonitor;
	}

	public void setViewmonitor(String viewmonitor) {
		this.viewmonitor = viewmonitor;
	}

	public String getClickmonitor() {
		return clickmonitor;
	}

	public void setClickmonitor(String clickmonitor) {
		this.clickmonitor = clickmonitor;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

}
