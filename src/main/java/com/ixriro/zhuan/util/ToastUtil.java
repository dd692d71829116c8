package com.ixriro.zhuan.util;

import android.widget.Toast;

import com.ixriro.zhuan.Myappliction;

/**
 * 不需要传 Context 的 Toast
 */
public class ToastUtil {
	public static void showToast(final String text) {
		CommonUtil.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(Myappliction.getInstance(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
