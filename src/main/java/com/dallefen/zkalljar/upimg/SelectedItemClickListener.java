/*
 * Removes a thumbnail from the selected strip when it is clicked. It unchecks the matching grid
 * check box, drops the clicked view, updates the count from the strip's remaining children, and
 * deletes the path from selectedFiles.
 */
package com.dallefen.zkalljar.upimg;

import android.view.View;
import android.widget.CheckBox;

final class SelectedItemClickListener implements View.OnClickListener {
	String imagePath;
	final Zk_ImgsActivity activity;
	CheckBox checkBox;

	public SelectedItemClickListener(Zk_ImgsActivity activity,
			String imagePath, CheckBox checkBox) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View v) {
		checkBox.setChecked(false);
		// 删除选中集合中的指定图片
		this.activity.selectedImageLayout.removeView(v);
		// 更新选中多少张图片的显示
		this.activity.selectedCountButton.setText("已选择("
				+ this.activity.selectedImageLayout.getChildCount() + ")张");
		// 删除图片路径
		this.activity.selectedFiles.remove(imagePath);
	}

}
