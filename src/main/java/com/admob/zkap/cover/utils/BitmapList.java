package com.admob.zkap.cover.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapList {

	/**
	 * These fields are not used by getBitmap, which keeps its own per-call state.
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

		InputStream is = null;
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			URL imgUrl = new URL(path);
			URL myFileUrl = imgUrl;
			
			conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			// Both the connect and the read have a timeout of 2 s.
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		System.gc();
		return bitmap;

	}



}
