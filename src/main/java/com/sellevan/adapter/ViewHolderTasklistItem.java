/*
 * Holds one tasklist day cell's background and its day and score labels, reused through the view
 * tag.
 */
package com.sellevan.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolderTasklistItem{
	RelativeLayout background;		//背景图片
	TextView dayText;
	TextView scoreText;
	
	ViewHolderTasklistItem(MichaAdapter_tasklist_item adapter) {}
	
}
