package com.sellevan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备检测：网络、SIM卡、虚拟机
 */
public class Micha_check {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 是否插有SIM卡
	 */
	public static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return false;
		}
		int simState = tm.getSimState();
		return simState != TelephonyManager.SIM_STATE_ABSENT
				&& simState != TelephonyManager.SIM_STATE_UNKNOWN;
	}

	/**
	 * 是否是虚拟机（无AndroidId或为模拟器的产品名）
	 */
	public static boolean CheckisXuNiJi(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return TextUtils.isEmpty(androidId) || "google_sdk".equals(Build.PRODUCT)
				|| "sdk".equals(Build.PRODUCT);
	}
}
