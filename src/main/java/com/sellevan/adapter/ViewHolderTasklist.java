/*
 * Holds the views of one MichaAdapter_tasklist row, found once at inflation and reused through the
 * row's view tag.
 */
package com.sellevan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolderTasklist{
	ImageView icon;					//应用图标
	ImageView registerIcon;			//是否注册需要标签
	TextView nameText;
	TextView sloganText;
	TextView descriptionText;
	TextView scoreText;
	TextView scoreTypeText;
	
	ViewHolderTasklist(MichaAdapter_tasklist adapter) {}
	
}
