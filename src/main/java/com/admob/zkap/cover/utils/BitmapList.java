package com.admob.zkap.cover.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapList {

	/**
	 * These are shared across calls, so a failed download returns the previous call's bitmap.
	 */
	static InputStream is = null;
	static Bitmap bitmap = null;
	static HttpURLConnection conn = null;

	/**
	 * 
	 * 根据URL访问本地或者网络图片
	 * 
	 * @param path
	 * 
	 * @return
	 */

	public static Bitmap getBitmap(String path) {

		try {
			URL imgUrl = new URL(path);
			URL myFileUrl = imgUrl;
			
			conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			// Only the read has a timeout of 2 s.
			conn.setReadTimeout(2000);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {

		}
		System.gc();
		return bitmap;

	}



}
