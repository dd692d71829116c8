/*
 * Walks tableUtils.advertisements and caches each pic_url under the cache directory, using the URL
 * itself as the relative file name. An entry is skipped when its path resolves outside the cache
 * directory or its cached file already decodes. It is also skipped when the download returns null
 * or save throws FileNotFoundException.
 */
package com.sellevan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.sellevan.entity.Micha_table;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @ClassName: TablePicCacheRunnable
 * @Description: 批量下载图片，保存到缓存目录
 *
 */
final class TablePicCacheRunnable implements Runnable {
    private Micha_tableUtils tableUtils;
    // 全局资源
    private final Context context;

    TablePicCacheRunnable(Micha_tableUtils tableUtils, Context context) {
        this.tableUtils = tableUtils;
        this.context = context;
    }

    @Override
    public final void run() {
        for (int i = 0; i < tableUtils.advertisements.size(); i++) {
            String url = ((Micha_table) tableUtils.advertisements.get(i)).getPic_url();
            File file = new File(context.getCacheDir(), url);
            // Entries whose canonical path escapes the cache directory, for example one containing
            // "../", are skipped without downloading.
            if (!isInDirectory(context.getCacheDir(), file)) {
                continue;
            }
            // 本地缓存文件以图片地址命名, 不存在时才下载
            if (Micha_BitmapUtils.loadBitmap(file.getAbsolutePath()) == null) {
                // 下载 远程图片
                Bitmap map = Micha_BitmapUtils.getImageFromNet(url);
                // 将图片缓存到本地
                if (map != null) {
                    try {
                        // A FileNotFoundException from save skips this entry silently and the loop
                        // goes on with the next one.
                        Micha_BitmapUtils.save(map, file);
                    } catch (FileNotFoundException e) {
                    }
                }
            }
        }
    }

    /**
     * The separator added to the base stops a sibling directory whose name begins with the cache
     * directory's name from matching; an IOException counts as outside.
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
