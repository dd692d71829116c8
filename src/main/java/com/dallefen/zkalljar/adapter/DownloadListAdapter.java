/*
 * Binds AppItem entries to rows inflated from the zk_item_download layout, reusing rows through a
 * DownloadViewHolder stored as the view tag. Each bind tags the icon with its URL and starts a
 * DownloadIconTask, which applies the bitmap only while that tag still matches.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.AppItem;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.List;

public final class DownloadListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so changes to the caller's list show once the adapter is notified.
	 */
	private List items;

	public DownloadListAdapter(Context context, List data) {
		this.context = context;
		this.items = data;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns null here and 0 below for every position, so callers must read items from the
		// backing list.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		DownloadViewHolder viewHolder;
		// With no recycled row, the layout is inflated and its child views are looked up once and
		// kept in the holder.
		if (view == null) {
			viewHolder = new DownloadViewHolder(this);
			view = View.inflate(context,
					ResourceUtil.getResourceId(context, "layout", "zk_item_download"), null);
			viewHolder.icon = (ImageView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_icon"));
			viewHolder.name = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_name"));
			viewHolder.desc = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_des"));
			viewHolder.money = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_money"));
			viewHolder.size = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_size"));
			view.setTag(viewHolder);
		} else {
			viewHolder = (DownloadViewHolder) view.getTag();
		}
		AppItem item = (AppItem) items.get(position);
		viewHolder.name.setText(item.getAppName());
		// The URL is tagged before the load starts, so the finished task can tell whether this
		// view still shows the same item.
		viewHolder.icon.setTag(item.getAppIcon());
		new DownloadIconTask(this, viewHolder.icon, item.getAppIcon())
				.execute(new String[] { item.getAppIcon() });
		viewHolder.desc.setText(item.getDescription());
		viewHolder.size.setText(item.getAppSize());
		// The amount and unit are joined directly, so 3 with unit U shows 3U.
		viewHolder.money.setText(String.valueOf(item.getDownMoney()) + item.getMoneyType());
		return view;
	}

}
