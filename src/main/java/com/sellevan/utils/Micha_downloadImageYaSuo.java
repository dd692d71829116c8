package com.sellevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;

/**
 * 下载远程图片（压缩）显示到ImageView，本地缓存存在时直接显示
 */
public class Micha_downloadImageYaSuo {
	Bitmap btmap;
	ImageView imageView;
	Context context;
	/** 图片地址，也是缓存文件名 */
	String path;
	Handler handler;

	public Micha_downloadImageYaSuo(Context context, ImageView imageView, String path) {
		this.context = context;
		this.imageView = imageView;
		this.path = path;
		handler = new DownloadImageHandler(this);
		btmap = Micha_BitmapUtils.loadBitmap(new File(context.getCacheDir(), path).getAbsolutePath());
		if (btmap != null) {
			imageView.setImageBitmap(btmap);
		} else {
			new Thread(new DownloadImageRunnable(this)).start();
		}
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
