package com.ixriro.zhuan.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixriro.zhuan.util.OkHttpUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 网络状态和同步 GET 请求（在子线程调用）
 */
public class HttpManager {

	/** 是否有可用网络 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** GET 请求，返回响应内容；失败返回 null */
	public static String connServerForResult(String url) {
		try {
			Request request = new Request.Builder().url(url).build();
			Response response = OkHttpUtil.getClient().newCall(request).execute();
			if (response.isSuccessful()) {
				return response.body().string();
			}
			response.body().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
