/*
 * Holds one check-in calendar cell's background and its day and score labels for reuse.
 */
package com.sellevan.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolderTasksignItem{
	RelativeLayout background;		//背景图片
	TextView dayText;
	TextView scoreText;
	
	ViewHolderTasksignItem(MichaAdapter_tasksign_item adapter) {}
	
}
