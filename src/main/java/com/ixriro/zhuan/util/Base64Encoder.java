package com.ixriro.zhuan.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 把文字编成 Base64（放进链接参数，不换行）
 */
public class Base64Encoder {

	public static String encode(String s) {
		try {
			return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
		}
	}
}
