package com.ixriro.zhuan.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

/**
 * 全局共用一个 OkHttpClient，异步请求（回调在子线程）
 */
public class OkHttpUtil {
	private static final OkHttpClient client = new OkHttpClient();

	static {
		client.setConnectTimeout(15, TimeUnit.SECONDS);
		client.setReadTimeout(30, TimeUnit.SECONDS);
		client.setWriteTimeout(30, TimeUnit.SECONDS);
	}

	public static OkHttpClient getClient() {
		return client;
	}

	/** 异步请求 */
	public static void enqueue(Request request, Callback callback) {
		client.newCall(request).enqueue(callback);
	}
}
