/*
 * Stores a decoded thumbnail in the adapter's bitmaps array at the bound position, so later
 * getView calls reuse it, and shows it in the delivered view.
 */
package com.dallefen.zkalljar.upimg;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class PositionBitmapCallback implements ImageLoadCallback {
	final ImageAdapter owner;
	private final int position;

	PositionBitmapCallback(final ImageAdapter cache, int position) {
		this.owner = cache;
		this.position = position;
	}

	@Override
	public final void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
		// 缓存图像
		owner.bitmaps[position] = bitmap;
		// 显示图像
		imageView.setImageBitmap(bitmap);
	}

}
