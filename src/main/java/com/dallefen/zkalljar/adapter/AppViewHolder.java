/*
 * Caches the child views of one AppListAdapter row, so rebinding a recycled row skips the view
 * lookups.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
	final AppListAdapter adapter;

	ImageView icon;

	TextView desc;

	TextView money;

	TextView name;

	TextView size;

	AppViewHolder(AppListAdapter listAdapter) {
		adapter = listAdapter;
	}
}
