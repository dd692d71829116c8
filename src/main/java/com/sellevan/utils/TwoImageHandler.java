/*
 * Handles a finished download on the handler's Looper. what 0 keeps the bitmap in
 * twoDownloadImage.btmap and shows it through settowImage. It then saves the bitmap under the
 * cache directory with the image path as the file name. what 1, which TwoImageRunnable sends on
 * failure, has no case here, so nothing is shown.
 */
package com.sellevan.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @ClassName: TwoImageHandler
 * @Description: 远程图片下载并保存, 下图片加载成功后回调显示到ImageView
 *
 */
final class TwoImageHandler extends Handler {
    private Micha_downloadImageYaSuo_twoImage twoDownloadImage;

    TwoImageHandler(Micha_downloadImageYaSuo_twoImage twoDownloadImage) {
        this.twoDownloadImage = twoDownloadImage;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 获取下载成功的远程图片并显示--这里本地化
                twoDownloadImage.btmap = (Bitmap) msg.obj;
                twoDownloadImage.settowImage(twoDownloadImage.imageView, twoDownloadImage.btmap);
                // 下载成功后保存到缓存目录
                File file = new File(twoDownloadImage.context.getCacheDir(),
                        twoDownloadImage.path);
                try {
                    // The canonical check skips saving when the path resolves outside the cache
                    // directory, for example "../x.png"; the image is still shown, and a
                    // FileNotFoundException from save is ignored.
                    if (isInDirectory(twoDownloadImage.context.getCacheDir(), file)) {
                        Micha_BitmapUtils.save(twoDownloadImage.btmap, file);
                    }
                } catch (FileNotFoundException e) {
                }
                break;
        }
    }

    /**
     * The separator added to the base stops a sibling directory with a matching name prefix from
     * passing; a path that cannot be resolved counts as outside.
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
