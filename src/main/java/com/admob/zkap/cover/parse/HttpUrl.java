/*
 * Each public method sends the URL through HttpManager.connServerForResult. It then either returns
 * the raw response or passes it to Parse to read the "status" or "ip" field. Any exception, from
 * the request or the parse, is swallowed and the method returns null.
 */
package com.admob.zkap.cover.parse;

import android.content.Context;

import com.ixriro.zhuan.http.HttpManager;

public class HttpUrl {
	public static String geresult_app(Context ct, String url) {
		String url_server = null;
		try {
			 url_server =getResult(url);
		} catch (Exception e) {

		}
		return url_server;
	}
	public static String getResult(String url)
	{
		String url_server = null;
		try {
			StringBuilder sb = new StringBuilder(url);
			url_server = HttpManager.connServerForResult(sb.toString());
		} catch (Exception e) {}
		return url_server;
	}
	/**
	 * getSuccess and success run the same steps, so they return the same value for the same
	 * response.
	 */
	public static String getSuccess(Context rt, String url) {
		String url_success = null;
		try {
			String url_server = getResult(url);
			url_success = Parse.Jsonsucess(url_server);
		} catch (Exception e) {
		}
		return url_success;

	}

	public static String GetIP(Context rt, String url) {
		String IP = null;
		try {
			String url_server = getResult(url);
			IP = Parse.Jsonsucess_IP(url_server);
		} catch (Exception e) {
		}
		return IP;

	}

	public static String success(Context rt, String url) {
		String url_success = null;
		try {
			String url_server = getResult(url);
			url_success = Parse.Jsonsucess(url_server);
		} catch (Exception e) {}
		return url_success;

	}

}
