package com.dallefen.zkalljar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 设备标识与网络图片
 */
public final class AppUtils {

	/**
	 * 设备号：IMEI，取不到时用ANDROID_ID
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (imei == null || imei.equals("")) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei == null ? "" : imei;
	}

	/**
	 * 截屏任务上报的渠道标识（本机设备号）
	 */
	public static String getChannel(Context context) {
		return getImei(context);
	}

	/**
	 * 积分账户的唯一标识（本机设备号）
	 */
	public static String getUniqueIdentifier(Context context) {
		return getImei(context);
	}

	/**
	 * 下载网络图片（阻塞，须在子线程调用），失败返回null
	 */
	public static Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}
}
