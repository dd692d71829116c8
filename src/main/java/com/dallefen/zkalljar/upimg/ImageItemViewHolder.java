package com.dallefen.zkalljar.upimg;

import android.widget.CheckBox;
import android.widget.ImageView;

final class ImageItemViewHolder {
	final ImageAdapter adapter;
	ImageView image;
	CheckBox checkBox;

	ImageItemViewHolder(ImageAdapter adapter) {
		this.adapter = adapter;
	}
}
