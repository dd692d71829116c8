package com.ixriro.zhuan.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ixriro.zhuan.Myappliction;

/**
 * 公共方法：SD 卡、主线程执行、资源数组
 */
public class CommonUtil {
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/** SD 卡是否可用 */
	public static boolean isExitsSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 在主线程执行 */
	public static void runOnUIThread(Runnable runnable) {
		handler.post(runnable);
	}

	public static String[] getStringArray(int id) {
		return Myappliction.getInstance().getResources().getStringArray(id);
	}
}
