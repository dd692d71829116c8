/*
 * Holds the views of one MichaAdapter_tasksign row, looked up at inflation and reused through the
 * row's view tag.
 */
package com.sellevan.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolderTasksign{
	ImageView icon;					//应用图标
	TextView nameText;
	TextView scoreText;
	TextView statusText;
	TextView installedText;
	RelativeLayout signLayout;		//签到背景图片
	
	ViewHolderTasksign(MichaAdapter_tasksign adapter) {}
	
}
