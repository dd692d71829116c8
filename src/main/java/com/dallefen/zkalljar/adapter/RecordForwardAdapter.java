/*
 * Lists PriceItem records as rows of time, content, +money and a review status. Rows are reused
 * through a RecordViewHolder kept in the view tag.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallefen.zkalljar.model.PriceItem;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.List;

public final class RecordForwardAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public RecordForwardAdapter(Context context, List list) {
		this.context = context;
		this.items = list;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		RecordViewHolder holder;
		// With no recycled row, the layout is inflated once and its four text views are cached in
		// the holder.
		if (view == null) {
			view = View.inflate(context,
					ResourceUtil.getResourceId(context, "layout", "zk_item_record_forward"), null);
			holder = new RecordViewHolder(this);
			holder.time = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_item_rf_time"));
			holder.content = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_item_rf_content"));
			holder.money = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_item_rf_money"));
			holder.status = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_item_rf_statue"));
			view.setTag(holder);
		} else {
			holder = (RecordViewHolder) view.getTag();
		}
		PriceItem item = (PriceItem) items.get(position);
		holder.time.setText(item.getTime());
		holder.content.setText(item.getContent());
		// Money 20 shows +20, with no unit appended.
		holder.money.setText("+" + item.getMoney());
		// Only status 1 reads as reviewed; every other value, including 0, reads as pending
		// review.
		if (item.getStatus() == 1) {
			holder.status.setText("已审核");
		} else {
			holder.status.setText("待审核");
		}
		return view;
	}
}
