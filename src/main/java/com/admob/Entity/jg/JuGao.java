/*
 * Holds one parsed response: adnum, adid and returncode as strings plus one JuGaoBean for the ad
 * content, each with a plain getter and setter.
 */
package com.admob.Entity.jg;

/*
 * 巨告实体类
 */
public class JuGao {
	
	private String adnum;
	/*
	 * 设备ID
	 * */
	private String adid;
	/*
	 * 广告返回码
	 * */
	private String returncode;
	/*
	 * 广告内容
	 * */
	private JuGaoBean jugao;
	/**
	 * This is the only constructor, so there is no no-argument form and every instance takes all
	 * four values up front, though null is accepted for any of them.
	 */
	public JuGao(String adnum, String adid, String returncode,
			JuGaoBean jugao) {
		this.adnum = adnum;
		this.adid = adid;
		this.returncode = returncode;
		this.jugao = jugao;
	}
	public String getAdnum() {
		return adnum;
	}
	public void setAdnum(String adnum) {
		this.adnum = adnum;
	}
	public String getAdid() {
		return adid;
	}
	public void setAdid(String adid) {
		this.adid = adid;
	}
	public String getReturncode() {
		return returncode;
	}
	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}
	public JuGaoBean getJugao() {
		return jugao;
	}
	public void setJugao(JuGaoBean jugao) {
		this.jugao = jugao;
	}
	

}
