package com.dallefen.zkalljar.util;

import android.content.Context;

public final class PrefsUtil {
	public static void setInt(Context context, String key, int value) {
		context.getSharedPreferences("zkwall", 0).edit().putInt(key, value).commit();
	}

	public static void setString(Context context, String key, String value) {
		context.getSharedPreferences("zkwall", 0).edit().putString(key, value).commit();
	}

	/**
	 * 获取int
	 **/
	public static int getInt2(Context context, String key, int defValue) {
		return context.getSharedPreferences("zkwall", 0).getInt(key, defValue);
	}

	/**
	 * 获取String
	 **/
	public static String getString2(Context context, String key, String defValue) {
		return context.getSharedPreferences("zkwall", 0).getString(key, defValue);
	}
}
