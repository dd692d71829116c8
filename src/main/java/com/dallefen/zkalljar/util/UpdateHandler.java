/*
 * The main-thread handler for download messages; only 4 is acted on, so progress message 3 has no
 * effect here.
 */
package com.dallefen.zkalljar.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler extends Handler {
	final UpdateHelper helper;

	UpdateHandler(UpdateHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// 下载完成后安装下载的apk
			File apkfile = new File(helper.apkDir, "haowan");

			if (apkfile.exists()) {
				System.out.println("apkfile.toString()++" + apkfile.toString());

				// 安装apk
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
				helper.activity.startActivity(intent);
			}
			break;

		}
	}
}
