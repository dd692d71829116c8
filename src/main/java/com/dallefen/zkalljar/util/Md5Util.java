/*
 * Returns the MD5 of source's default-charset bytes as 32 lowercase hex characters, two per byte
 * with the high nibble first; any exception yields null.
 */
package com.dallefen.zkalljar.util;

import java.security.MessageDigest;

public final class Md5Util {
	public static final String md5(String source) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		String s = null;
		try {
			byte byteArray[] = source.getBytes();
			MessageDigest digester = MessageDigest.getInstance("MD5");
			digester.update(byteArray);
			byte md[] = digester.digest();
			char str[] = new char[md.length * 2];
			int k = 0;
			for (int i = 0; i < md.length; i++) {
				byte byte0 = md[i];
				// byte0 >>> 4 promotes to int with sign extension, so & 0xf keeps just the high
				// nibble; for example, -1 gives index 15, which is 'f'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);
		} catch (Exception e) {
		}
		return s;
	}
}
