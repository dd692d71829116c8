package com.sellevan.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 下载完成后安装APK
 */
final class OpenFileHandler extends Handler {

    private Micha_APKLoader apkLoader;

    OpenFileHandler(Micha_APKLoader apkLoader) {
        this.apkLoader = apkLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == Micha_APKLoader.HANDLER_LOAD_IMAGE_SUCCESS) {
            apkLoader.installApk((File) msg.obj);
        }
    }
}
