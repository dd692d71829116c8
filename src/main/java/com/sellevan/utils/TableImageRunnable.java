/*
 * Downloads the URL given at construction, not tableDownloadImage.path, on a worker thread. A
 * fetched bitmap is re-encoded as PNG and decoded again with 500 by 500 bounds, then sent to
 * tableDownloadImage.handler as what 0; a failure sends what 1. TableImageHandler only has a case
 * for 0, so a failed download produces no listener call.
 */
package com.sellevan.utils;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @ClassName: TableImageRunnable
 * @Description: 弹出界面图片下载
 *
 */
final class TableImageRunnable implements Runnable {
    private Micha_downloadImageYaSuo_table tableDownloadImage;

    private final String url;

    TableImageRunnable(
            Micha_downloadImageYaSuo_table micha_downloadImageYaSuo_table, String url) {
        this.tableDownloadImage = micha_downloadImageYaSuo_table;
        this.url = url;
    }

    @Override
    public final void run() {
        Bitmap bitmap = Micha_BitmapUtils.getImageFromNet(url);
        Message msg = new Message();
        if (bitmap != null) {
            /* 获取远程图片成功异步加载 */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // loadBitmap works on the PNG bytes just written, so the image handed on is decoded
            // again within the 500 by 500 bounds.
            bitmap = Micha_BitmapUtils.loadBitmap(baos.toByteArray(), 500, 500);
            try {
                baos.close();
            } catch (IOException e) {
            }
            // what stays 0 even if loadBitmap returns null, so the handler can receive a null
            // bitmap.
            msg.what = 0;
            msg.obj = bitmap;
        } else {
            /* 获取远程图片失败异步处理 */
            msg.what = 1;
        }
        tableDownloadImage.handler.sendMessage(msg);
    }
}
