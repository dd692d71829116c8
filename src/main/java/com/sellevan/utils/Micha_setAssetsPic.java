package com.sellevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从assets目录读取SDK自带的图片（名称.png）设置到控件上
 */
public class Micha_setAssetsPic {

	public static void setAssetsImageView(ImageView imageView, String name, Context context) {
		imageView.setImageBitmap(getAssetsBitmap(name, context));
	}

	@SuppressWarnings("deprecation")
	public static void setAssetsButton(Button button, String name, Context context) {
		button.setBackgroundDrawable(getAssetsDrawable(name, context));
	}

	@SuppressWarnings("deprecation")
	public static void setAssetsRelativeLayout(RelativeLayout layout, String name, Context context) {
		layout.setBackgroundDrawable(getAssetsDrawable(name, context));
	}

	@SuppressWarnings("deprecation")
	public static void setAssetsLinearLayout(LinearLayout layout, String name, Context context) {
		layout.setBackgroundDrawable(getAssetsDrawable(name, context));
	}

	private static BitmapDrawable getAssetsDrawable(String name, Context context) {
		Bitmap bitmap = getAssetsBitmap(name, context);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	// 读取失败时返回null
	private static Bitmap getAssetsBitmap(String name, Context context) {
		Bitmap image = null;
		try {
			InputStream is = context.getAssets().open(name + ".png");
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
		}
		return image;
	}
}
