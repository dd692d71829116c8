/*
 * Reads and writes single values in the private zkwall preferences file, the same file that
 * ZkService and UpdateHelper read their settings from. Writers use commit, so the value is stored
 * when the call returns. Readers return defValue when the key is absent.
 */
package com.dallefen.zkalljar.util;

import android.content.Context;

public final class PrefsUtil {
	public static void setInt(Context context, String key, int value) {
		context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static void setString(Context context, String key, String value) {
		context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * 获取int
	 **/
	public static int getInt2(Context context, String key, int defValue) {
		return context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).getInt(key, defValue);
	}

	/**
	 * 获取String
	 **/
	public static String getString2(Context context, String key, String defValue) {
		return context.getSharedPreferences("zkwall", Context.MODE_PRIVATE).getString(key, defValue);
	}
}
