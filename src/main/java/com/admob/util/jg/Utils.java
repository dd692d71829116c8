package com.admob.util.jg;

import android.content.Context;

public class Utils {

	/**
	 * 屏幕密度
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
