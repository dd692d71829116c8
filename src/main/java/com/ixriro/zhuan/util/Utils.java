package com.ixriro.zhuan.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备、应用标识和日期等公共方法
 */
public class Utils {
	/** 列表解析结果：1001 有数据，1002 无数据或失败 */
	public static int PF;

	/** 应用的 appkey 和 aid（渠道标识），随请求发给服务器 */
	private static final String APPKEY = "ezhuan";
	private static final String AID = "1001";

	/** 设备唯一标识：IMEI；取不到时（新系统不给 IMEI）用 ANDROID_ID，都没有返回 "" */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm == null ? null : tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (imei == null || imei.length() == 0) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei == null ? "" : imei;
	}

	public static String getkey() {
		return APPKEY;
	}

	public static String getAid() {
		return AID;
	}

	/** 手机型号，分辨率 */
	public static String getEumtor() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return Build.MODEL.replace(" ", "") + "," + dm.widthPixels + "*" + dm.heightPixels;
	}

	/** 本机时间与服务器时间的差（毫秒），本机时间即为准时返回 0 */
	public static long getAcc() {
		return 0L;
	}

	/** 当天日期 yyyy-MM-dd */
	public static String getToday() {
		return formatData(new Date());
	}

	/** 日期格式化为 yyyy-MM-dd，用来判断是否隔天 */
	public static String formatData(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/** 插屏广告（广告 SDK 不在本工程，无广告） */
	public static void showe(Context context) {
	}

	/** 积分墙横幅（广告 SDK 不在本工程，无广告） */
	public static void webview(Context context, LinearLayout layout) {
	}

	/** 游戏里的广告（广告 SDK 不在本工程，无广告） */
	public static void getAD(Context context, Activity activity, String name, String imei) {
	}
}
