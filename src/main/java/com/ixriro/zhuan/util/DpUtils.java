package com.ixriro.zhuan.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class DpUtils {
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
