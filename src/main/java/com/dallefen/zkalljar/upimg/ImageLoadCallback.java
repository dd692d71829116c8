package com.dallefen.zkalljar.upimg;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片异步载入完成回调
 */
public interface ImageLoadCallback {
	void onBitmapLoaded(ImageView imageView, Bitmap bitmap);
}
