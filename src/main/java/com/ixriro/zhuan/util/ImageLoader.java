package com.ixriro.zhuan.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixriro.zhuan.R;
import com.squareup.picasso.Picasso;

/**
 * 网络图片加载（Picasso），地址为空时显示默认图
 */
public class ImageLoader {

	public static void loadImage(Context context, String url, ImageView imageView) {
		Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url)
				.placeholder(R.drawable.touxiang1).error(R.drawable.touxiang1)
				.into(imageView);
	}

	/** 大图：按控件大小缩放 */
	public static void loadBigImage(Context context, String url, ImageView imageView) {
		if (TextUtils.isEmpty(url)) {
			imageView.setImageDrawable(null);
			return;
		}
		Picasso.with(context).load(url).fit().centerInside().into(imageView);
	}
}
