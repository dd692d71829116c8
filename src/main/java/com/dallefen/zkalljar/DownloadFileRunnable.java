/*
 * Downloads the file at the given URL on a worker thread into the file chosen by
 * Zk_Download_Activity.getApkFile, reporting to the activity's handler. Progress travels through
 * the shared activity.downloadState field, with message 1 sent after each chunk. Message 2 marks
 * the end, with activity.apkFile set or null so the handler can decide whether to install. The
 * finally block closes the streams and the connection whatever the outcome.
 */
package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadFileRunnable implements Runnable {
    final Zk_Download_Activity activity;
    private final String url;

    DownloadFileRunnable(Zk_Download_Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        // Cleared first so a non-200 response or an I/O failure reaches message 2 with no file to
        // install.
        activity.apkFile = null;
        try {
            URL fileUrl = new URL(url);
            conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            // Only a 200 response writes a file; any other code goes straight to the completion
            // message.
            if (code == 200) {
                is = conn.getInputStream();
                if (is != null) {
                    activity.apkFile = Zk_Download_Activity.getApkFile(url);
                    fos = new FileOutputStream(activity.apkFile);
                    byte[] buffer = new byte[1024];
                    int contentLength = conn.getContentLength();
                    int totalRead = 0;
                    while (true) {
                        int read = is.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        totalRead += read;
                        if (contentLength > 0) {
                            // Percent done, truncated: 3072 of 10240 bytes gives 0.3 * 100 = 30.
                            // Skipped when the server sends no length (-1), so the shown value
                            // stays where it was.
                            activity.downloadState = (int) ((((float) totalRead) / contentLength) * 100.0f);
                        }
                        Handler handler = activity.handler;
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        // Sent for every chunk read, even when the percentage is unchanged.
                        activity.handler.sendMessage(msg);
                        fos.write(buffer, 0, read);
                    }
                    fos.close();
                    fos.flush();
                }
                is.close();
            }
            System.out.println("已经下载完成");
            Message completeMsg = activity.handler.obtainMessage();
            completeMsg.what = 2;
            activity.handler.sendMessage(completeMsg);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            activity.apkFile = null;
            activity.handler.sendEmptyMessage(2);
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Closes a possibly null stream and discards any close error, so the finally block always
     * reaches every cleanup.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
