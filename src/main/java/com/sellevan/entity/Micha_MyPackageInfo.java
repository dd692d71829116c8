package com.sellevan.entity;

/**
 * 手机中已安装应用的包名
 */
public class Micha_MyPackageInfo {
	private String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
