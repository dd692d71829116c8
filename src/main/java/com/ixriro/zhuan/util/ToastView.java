package com.ixriro.zhuan.util;

import android.content.Context;

import com.ixriro.zhuan.view.BSToast;

/**
 * 居中的文字提示，同 BSToast 的 ToastNoShow
 */
public class ToastView {
	public static void makeText(Context context, String text) {
		BSToast.createToastConfig().ToastNoShow(context, text);
	}
}
