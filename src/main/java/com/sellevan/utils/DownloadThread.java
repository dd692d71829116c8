package com.sellevan.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APK下载工作线程：依次下载队列中的任务，保存到外部存储的micha目录后交给主线程安装
 */
final class DownloadThread extends Thread {

    private Micha_APKLoader apkLoader;

    DownloadThread(Micha_APKLoader apkLoader, Context context) {
        this.apkLoader = apkLoader;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (apkLoader.running) {
            if (!apkLoader.getTasks().isEmpty()) {
                // 下载完成后才移出队列，下载期间同一地址视为已在队列中
                Micha_APKLoader.LoaderTask task = (Micha_APKLoader.LoaderTask) apkLoader.getTasks().get(0);
                File file = download(task.path);
                apkLoader.getTasks().remove(task);
                if (file != null) {
                    Message msg = apkLoader.handler.obtainMessage(Micha_APKLoader.HANDLER_LOAD_IMAGE_SUCCESS, file);
                    apkLoader.handler.sendMessage(msg);
                }
                continue;
            }
            synchronized (this) {
                try {
                    if (apkLoader.getTasks().isEmpty() && apkLoader.running) {
                        wait();
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    // 本地文件名与Micha_APKLoader.addAPK中的一致；失败时返回null
    private static File download(String path) {
        String archiving_path = path.replaceAll("/", ".").replaceAll("http", "").replaceAll(":", "")
                .replaceFirst(".", "").replaceFirst(".", "");
        File file = new File(Environment.getExternalStorageDirectory() + "/micha/" + archiving_path);
        File tmp = new File(file.getPath() + ".tmp");
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return null;
            }
            try {
                InputStream is = conn.getInputStream();
                try {
                    FileOutputStream fos = new FileOutputStream(tmp);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = is.read(buf)) != -1) {
                            fos.write(buf, 0, n);
                        }
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
            return tmp.renameTo(file) ? file : null;
        } catch (Exception e) {
            tmp.delete();
            return null;
        }
    }
}
