/*
 * Downloads twoDownloadImage.path on a worker thread and posts the result to
 * twoDownloadImage.handler. A fetched bitmap is compressed to PNG at quality 100 and decoded again
 * through loadBitmap with 500 by 500 bounds, then sent as what 0. A failed download sends what 1
 * with no object.
 */
package com.sellevan.utils;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @ClassName: TwoImageRunnable
 * @Description: 远程图片下载
 */
final class TwoImageRunnable implements Runnable {
    private Micha_downloadImageYaSuo_twoImage twoDownloadImage;

    TwoImageRunnable(Micha_downloadImageYaSuo_twoImage twoDownloadImage) {
        this.twoDownloadImage = twoDownloadImage;
    }

    @Override
    public final void run() {
        // 工具类， 联网获取远程图片
        Bitmap bitmap = Micha_BitmapUtils.getImageFromNet(twoDownloadImage.path);
        // 消息的封装
        Message msg = new Message();
        // 如果获取的图片为null, 则请求失败
        if (bitmap != null) {
            /* 获取远程图片成功异步加载 */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 压缩写出到输出流中去
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // 压缩加载bitmap
            bitmap = Micha_BitmapUtils.loadBitmap(baos.toByteArray(), 500, 500);
            try {
                // 最后关闭
                baos.close();
            } catch (IOException e) {
            }
            // what stays 0 even if loadBitmap returns null, so TwoImageHandler can pass a null
            // bitmap to settowImage.
            msg.what = 0;
            msg.obj = bitmap;
        } else {
            /* 获取远程图片失败异步处理 */
            msg.what = 1;
        }
        // 消息处理
        twoDownloadImage.handler.sendMessage(msg);
    }

}
