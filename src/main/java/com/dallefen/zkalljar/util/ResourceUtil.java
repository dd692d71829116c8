package com.dallefen.zkalljar.util;

import android.content.Context;

/**
 * 按名称查找资源id（layout、id、drawable、style），找不到时为0
 */
public final class ResourceUtil {
	public static int getResId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResourceId(Context context, String type, String name) {
		return getResId(context, type, name);
	}

	public static int getId(Context context, String type, String name) {
		return getResId(context, type, name);
	}
}
