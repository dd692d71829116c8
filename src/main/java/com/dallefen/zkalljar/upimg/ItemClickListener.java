package com.dallefen.zkalljar.upimg;

import android.view.View;
import android.widget.CheckBox;

/**
 * 图片格子点击：交给选择监听处理
 */
final class ItemClickListener implements View.OnClickListener {
	final ImageAdapter adapter;
	private final int position;
	private final CheckBox checkBox;

	ItemClickListener(ImageAdapter adapter, int position, CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View v) {
		adapter.listener.onItemToggled(position, checkBox);
	}
}
