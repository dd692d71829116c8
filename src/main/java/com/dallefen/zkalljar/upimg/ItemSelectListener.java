package com.dallefen.zkalljar.upimg;

import android.widget.CheckBox;

/**
 * 图片格子点击（选中/取消）回调
 */
public interface ItemSelectListener {
	void onItemToggled(int position, CheckBox checkBox);
}
