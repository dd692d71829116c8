/*
 * Handles the result of one image download on the handler's Looper thread. DownloadImageRunnable
 * posts what 0 with the bitmap, which is shown in the image view and saved under the cache
 * directory with the image path as the file name. It posts what 1 on failure, and then the
 * "modouhui" asset picture is shown instead. The bitmap is also kept in downloadImage.btmap.
 */
package com.sellevan.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @ClassName: DownloadImageHandler
 * @Description: 远程图片下载
 */
final class DownloadImageHandler extends Handler {

    private Micha_downloadImageYaSuo downloadImage;

    DownloadImageHandler(Micha_downloadImageYaSuo downloadImage) {
        this.downloadImage = downloadImage;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 获取下载成功的远程图片并显示
                downloadImage.btmap = (Bitmap) msg.obj;
                downloadImage.imageView.setImageBitmap(downloadImage.btmap);
                // 下载成功后保存到缓存目录
                File file = new File(downloadImage.context.getCacheDir(),
                        downloadImage.path);
                try {
                    // The canonical path check keeps a path such as "../x.png", which resolves
                    // outside the cache directory, from being written; the image is still shown in
                    // that case.
                    if (isInDirectory(downloadImage.context.getCacheDir(), file)) {
                        Micha_BitmapUtils.save(downloadImage.btmap, file);
                    }
                } catch (FileNotFoundException e) {
                    Log.i("TAG","图片存储失败");
                }

                break;
            case 1:
                // 下载失败时显示默认图片
                Micha_setAssetsPic.setAssetsImageView(downloadImage.imageView, "modouhui",downloadImage.context);
                break;
        }
    }

    /**
     * The separator added to the base stops a sibling such as "/data/cache2/a" from matching
     * "/data/cache"; if either path cannot be resolved, the file counts as outside.
     */
    private static boolean isInDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
