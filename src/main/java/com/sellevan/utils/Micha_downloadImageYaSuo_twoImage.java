package com.sellevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;

/**
 * 下载详情页的两张广告图片（压缩）并显示，本地缓存存在时直接显示
 */
public class Micha_downloadImageYaSuo_twoImage {
	Bitmap btmap;
	ImageView imageView;
	Context context;
	/** 图片地址，也是缓存文件名 */
	String path;
	Handler handler;

	public Micha_downloadImageYaSuo_twoImage(Context context, ImageView imageView, String path) {
		this.context = context;
		this.imageView = imageView;
		this.path = path;
		handler = new TwoImageHandler(this);
		btmap = Micha_BitmapUtils.loadBitmap(new File(context.getCacheDir(), path).getAbsolutePath());
		if (btmap != null) {
			settowImage(imageView, btmap);
		} else {
			new Thread(new TwoImageRunnable(this)).start();
		}
	}

	/**
	 * 显示图片
	 */
	void settowImage(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * 释放图片
	 */
	public void finishBitmap() {
		if (btmap != null && !btmap.isRecycled()) {
			imageView.setImageBitmap(null);
			btmap.recycle();
		}
		btmap = null;
	}
}
