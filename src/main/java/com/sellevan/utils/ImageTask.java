package com.sellevan.utils;

import android.graphics.Bitmap;

/**
 * @ClassName: ImageTask
 * @Description: 主界面广告图片更新处理类
 *
 */
final class ImageTask {
    String path; // 地址
    int position; // 位置
    Bitmap bitmap; // 图片

    /**
     * The loader argument is not stored.
     */
    ImageTask(Micha_ImageLoader imageLoader) {

    }
}
