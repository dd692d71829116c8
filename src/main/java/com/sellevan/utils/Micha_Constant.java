/*
 * Shared timing, paging and task-limit constants. URL is read once, when the class is first
 * loaded.
 */
package com.sellevan.utils;

public class Micha_Constant {
    public static final int MICHA_FIRST_TIME_SCALE = 60;
	public static final int MICHA_SIGN_TIME       = 180;
	public static final int MICHA_TABLE_TIME       = 10;
	// 服务器地址，可由系统属性 micha.url 指定
	public static final String URL=System.getProperty("micha.url", "http://203.0.113.10");
	public static final int PAGESIZE = 15;
	// 达到上限：7
	public static final String FORTHEFIRSTTIMETODOTASKS = "7";

}
