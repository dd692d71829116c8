package com.sellevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;

import micha_interface.Micha_table_bitmap_Listener;

/**
 * 获取插屏广告图片：本地缓存存在时直接回调，否则下载（压缩）保存后回调
 */
public class Micha_downloadImageYaSuo_table {
	Bitmap btmap;
	Context context;
	/** 图片地址，也是缓存文件名 */
	String path;
	Micha_table_bitmap_Listener listener;
	Handler handler;

	public Micha_downloadImageYaSuo_table(Context context, String path,
			Micha_table_bitmap_Listener listener) {
		this.context = context;
		this.path = path;
		this.listener = listener;
		handler = new TableImageHandler(this);
		btmap = Micha_BitmapUtils.loadBitmap(new File(context.getCacheDir(), path).getAbsolutePath());
		if (btmap != null) {
			listener.Success(btmap);
		} else {
			new Thread(new TableImageRunnable(this, path)).start();
		}
	}
}
