package com.ixriro.zhuan.entity;

/**
 * DESC : 用户资料（修改结果与绑定手机）
 */
public class UserInfoBean {

	private String stutas;
	private String tel;

	public String getStutas() {
		return stutas;
	}

	public void setStutas(String stutas) {
		this.stutas = stutas;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
