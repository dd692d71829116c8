/*
 * Toggles one grid item's selection and keeps the activity's shared selection state in step: the
 * check box, selectedViews keyed by position, selectedFiles of paths, the thumbnail strip and the
 * count label. Unchecking removes the cached thumbnail view from the strip and removes the path
 * from the list. Checking builds a thumbnail through createThumbnail and adds it to the map, the
 * list and the strip.
 */
package com.dallefen.zkalljar.upimg;

import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;

final class ItemSelectHandler implements ItemSelectListener {
	final Zk_ImgsActivity activity;

	ItemSelectHandler(Zk_ImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemToggled(int position, CheckBox checkBox) {
		// position indexes traversal.paths, the same list the adapter displays.
		String imagePath = ((String) this.activity.traversal.paths
				.get(position));
		// 如果已经点击了，则取消，否则添加到集合中
		if (checkBox.isChecked()) {
			checkBox.setChecked(false);
			ImageView viewFromCache = (ImageView) this.activity.selectedViews
					.get(position);
			// 从图片选取集合中去除图片
			this.activity.selectedImageLayout.removeView(viewFromCache);
			// 从要批量推送的集合文件去除图片
			this.activity.selectedFiles.remove(imagePath);
			// 已选择的图片数目改变
			this.activity.selectedCountButton.setText("已选择("
					+ this.activity.selectedImageLayout.getChildCount() + ")张");
		} else {
			checkBox.setChecked(true);
			Log.i("img", "img choise position->" + position);
			ImageView bitmapImg = this.activity.createThumbnail(imagePath,
					checkBox);
			if (bitmapImg != null) {
				// 加入图片选取集合中
				this.activity.selectedViews.put(position, bitmapImg);
				// 加入要批量推送的集合文件中
				this.activity.selectedFiles.add(imagePath);
				// 加入缩略图到底部滑动栏中
				this.activity.selectedImageLayout.addView(bitmapImg);
				// 已选择的图片数目改变
				this.activity.selectedCountButton.setText("已选择("
						+ this.activity.selectedImageLayout.getChildCount()
						+ ")张");
			}
		}
	}
}
