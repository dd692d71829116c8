package com.admob.zkap.cover.utils;

/**
 * 广告 SDK 的签名密钥（AdUrl.getsign 用）
 */
public class HttpUtils {
	public static String appkey = "YOUR_APP_KEY";
	public static String stringkey = "YOUR_STRING_KEY";
}
