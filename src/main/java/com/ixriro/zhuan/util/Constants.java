/*
 * Holds one shared descriptor string constant.
 */
package com.ixriro.zhuan.util;

public class Constants {

	public static final String DESCRIPTOR = "com.umeng.share";

}
