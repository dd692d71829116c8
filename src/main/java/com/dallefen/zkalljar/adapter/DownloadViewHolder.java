/*
 * Caches the child views of one DownloadListAdapter row, so rebinding a recycled row skips the
 * view lookups.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadViewHolder {
	final DownloadListAdapter adapter;

	ImageView icon;

	TextView desc;

	TextView money;

	TextView name;

	TextView size;

	DownloadViewHolder(DownloadListAdapter listAdapter) {
		adapter = listAdapter;
	}
}
