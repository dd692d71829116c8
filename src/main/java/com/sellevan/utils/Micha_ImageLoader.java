package com.sellevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Vector;

/**
 * 列表图标加载：单工作线程下载，缓存到缓存目录，按位置标记回显到列表中的ImageView
 */
public class Micha_ImageLoader {
	/** 显示图片的列表 */
	View container;
	Context context;
	private int width;
	private int height;
	/** 控制工作线程的标志 */
	boolean running = true;
	/** 工作线程的任务列表 */
	@SuppressWarnings("rawtypes")
	List tasks = new Vector();
	final Object lock = new Object();
	Handler handler;

	public Micha_ImageLoader(Context context, View container, int width, int height) {
		this.context = context;
		this.container = container;
		this.width = width;
		this.height = height;
		handler = new ImageLoaderHandler(this);
		new ImageLoaderThread(this).start();
	}

	/**
	 * 显示图片：以位置做标记，由工作线程加载后回显
	 */
	@SuppressWarnings("unchecked")
	public void displayImage(String url, ImageView imageView, int position) {
		imageView.setTag(position);
		ImageTask task = new ImageTask(this);
		task.path = url;
		task.position = position;
		tasks.add(task);
		synchronized (lock) {
			lock.notify();
		}
	}

	public void stopThread() {
		running = false;
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * 先读缓存，没有再联网获取并缓存
	 */
	Bitmap loadBitmap(String url) {
		File file = new File(context.getCacheDir(), url);
		Bitmap bitmap = Micha_BitmapUtils.loadBitmap(file.getAbsolutePath());
		if (bitmap != null) {
			return bitmap;
		}
		bitmap = Micha_BitmapUtils.getImageFromNet(url);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		bitmap = Micha_BitmapUtils.loadBitmap(baos.toByteArray(), width, height);
		try {
			Micha_BitmapUtils.save(bitmap, file);
		} catch (FileNotFoundException e) {
		}
		return bitmap;
	}
}
