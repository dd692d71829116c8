/*
 * Downloads an APK on a background thread when external storage is mounted and writes it as the
 * file haowan in a download1 folder on that storage. Progress goes into helper.downloadProgress
 * and is signalled with message 3. End of stream sends message 4, which UpdateHandler turns into
 * an install prompt. Setting helper.cancelled stops the loop after the current chunk.
 */
package com.dallefen.zkalljar.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
	final UpdateHelper helper;

	DownloadThread(UpdateHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		try {
			System.out.println("更新4");
			// 判断SD卡是否已挂载
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 取得SDCard文件路径
				helper.apkDir = Environment.getExternalStorageDirectory() + "/";
				helper.apkDir += "download1";
				// The download address is fixed here and overwrites whatever apkUrl held before.
				helper.apkUrl = "http://www.apps.example/app/share.apk";
				URL url = new URL(helper.apkUrl);
				System.out.println("path:" + helper.apkUrl);
				// 获取文件大小
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				InputStream is = null;
				FileOutputStream fos = null;
				try {
				conn.connect();
				int length = conn.getContentLength();
				// 创建输入流
				is = conn.getInputStream();

				File file = new File(helper.apkDir);
				// 判断文件目录是否存在
				if (!file.exists()) {
					// mkdir creates only the last directory, which is enough because its parent is
					// the storage root.
					file.mkdir();
				}
				System.out.println("更新5");
				File apkFile = new File(helper.apkDir, "haowan");
				fos = new FileOutputStream(apkFile);
				int count = 0;
				// 缓存
				byte buf[] = new byte[1024];
				// 写入到文件中
				do {
					// read returns -1 at end of stream; the end check comes after the progress
					// message, so message 3 is also sent for that final read.
					int numread = is.read(buf);
					count += numread;
					// 计算进度条的当前位置
					if (length > 0) {
						// For example, 51200 of 102400 bytes gives 50; when the server sends no
						// length (-1), the progress is left unchanged.
						helper.downloadProgress = (int) (((float) count / length) * 100);
					}

					// 更新进度条
					helper.handler.sendEmptyMessage(3);
					if (numread <= 0) {
						// 下载完成通知安装
						helper.handler.sendEmptyMessage(4);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numread);
				} while (!helper.cancelled); // 取消时停止下载
				} finally {
					// The nested finally blocks close the file, then the input stream, then the
					// connection, each even if the one before throws.
					try {
						if (fos != null) {
							fos.close();
						}
					} finally {
						try {
							if (is != null) {
								is.close();
							}
						} finally {
							conn.disconnect();
						}
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
