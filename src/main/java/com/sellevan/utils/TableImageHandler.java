package com.sellevan.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @ClassName: TableImageHandler
 * @Description: 弹出界面下载图片处理
 *
 */
final class TableImageHandler extends Handler {
    private Micha_downloadImageYaSuo_table tableDownloadImage;

    TableImageHandler(Micha_downloadImageYaSuo_table tableDownloadImage) {
        this.tableDownloadImage = tableDownloadImage;
    }

    /**
     * Only what 0 is handled here.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 获取下载成功的远程图片, 保存后回调
                tableDownloadImage.btmap = (Bitmap) msg.obj;
                File file = new File(tableDownloadImage.context.getCacheDir(),
                        tableDownloadImage.path);
                try {
                    if (isInDirectory(tableDownloadImage.context.getCacheDir(), file)) {
                        Micha_BitmapUtils.save(tableDownloadImage.btmap, file);
                    }
                    // Success is called whether or not the path passed the cache-dir check. When
                    // save throws FileNotFoundException, Failed is called instead: the table screen
                    // reads the picture from the cache file only.
                    tableDownloadImage.listener.Success(tableDownloadImage.btmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    tableDownloadImage.listener.Failed(e.toString());
                }
                break;
        }
    }

    private static boolean isInDirectory(File dir, File file) {
        try {
            // The trailing separator keeps a sibling dir with the same prefix from matching. The
            // cache dir itself never matches.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
