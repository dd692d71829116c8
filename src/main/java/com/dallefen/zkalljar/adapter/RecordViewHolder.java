/*
 * Caches the four text views of one RecordForwardAdapter row for reuse when the row is recycled.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.TextView;

final class RecordViewHolder {
	final RecordForwardAdapter adapter;
	public TextView content;

	public TextView money;

	public TextView status;

	public TextView time;

	RecordViewHolder(RecordForwardAdapter recordForwardAdapter) {
		adapter = recordForwardAdapter;
	}
}
