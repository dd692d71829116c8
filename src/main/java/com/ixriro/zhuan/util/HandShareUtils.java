package com.ixriro.zhuan.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 手动分享：type 1 微信，type 2 腾讯微博；用系统分享发出标题和链接
 */
public class HandShareUtils {
	private Activity activity;
	private int type;
	private String img;
	private String url;
	private String title;

	public HandShareUtils(Activity activity, int type, String img, String url, String title) {
		this.activity = activity;
		this.type = type;
		this.img = img;
		this.url = url;
		this.title = title;
	}

	public void openShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
		// 指定的客户端没有安装时交给系统选择
		intent.setPackage(type == 1 ? "com.tencent.mm" : "com.tencent.WBlog");
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			intent.setPackage(null);
			intent = Intent.createChooser(intent, type == 1 ? "分享到微信" : "分享到腾讯微博");
		}
		activity.startActivity(intent);
	}
}
