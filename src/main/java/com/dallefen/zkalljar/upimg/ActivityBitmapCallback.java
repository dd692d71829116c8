/*
 * Shows a decoded bitmap in the given ImageView; the activity uses it for thumbnails it adds to
 * the selected-image strip.
 */
package com.dallefen.zkalljar.upimg;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ActivityBitmapCallback implements ImageLoadCallback {

	final Zk_ImgsActivity activity;

	ActivityBitmapCallback(Zk_ImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {

		// 显示图片
		imageView.setImageBitmap(bitmap);
	}
}
