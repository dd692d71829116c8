/*
 * Runnable that downloads the file at a URL into the file Zk_ExpTask_Activity.getApkFile derives
 * from that URL, and keeps that file in the activity's apkFile. While copying, it updates the
 * activity's progress field and posts a what-4 message to the activity's handler after each chunk.
 * It then posts what 5 when the transfer ends.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable
{
    final Zk_ExpTask_Activity activity;
    private final String url;

    DownloadTask(Zk_ExpTask_Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public final void run() {
        // Cleared first so that a failed or non-200 download leaves apkFile null when the handler
        // gets what 5.
        this.activity.apkFile = null;
        try {
            URL posturl = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) posturl.openConnection();
            try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream inputStream = conn.getInputStream();
                try {
                if (inputStream != null) {
                    this.activity.apkFile = Zk_ExpTask_Activity.getApkFile(this.url);
                    FileOutputStream fos = new FileOutputStream(
                            this.activity.apkFile);
                    try {
                    byte[] bt = new byte[1024];
                    int sum = 0;
                    int off = 0;
                    // getContentLength returns -1 when the server sends no length, and progress is
                    // then left unchanged.
                    int length = conn.getContentLength();
                    while ((sum = inputStream.read(bt)) != -1) {
                        off += sum;
                        if (length > 0) {
                            // Percentage of bytes read so far; for example, 512 of 2048 bytes
                            // gives 25.
                            this.activity.progress = ((int) ((float) off / length * 100.0F));
                        }
                        Message m1 = this.activity.handler.obtainMessage();
                        m1.what = 4;
                        this.activity.handler.sendMessage(m1);
                        fos.write(bt, 0, sum);
                    }
                    } finally {
                        fos.close();
                    }
                    fos.flush();
                }
                } finally {
                    inputStream.close();
                }
            }
            } finally {
                conn.disconnect();
            }
            // Reached after any response code, so what 5 is posted even when nothing was written.
            System.out.println("已经下载完成");
            Message mess = this.activity.handler.obtainMessage();
            mess.what = 5;
            this.activity.handler.sendMessage(mess);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.apkFile = null;
            this.activity.handler.sendEmptyMessage(5);
        }
    }
}
