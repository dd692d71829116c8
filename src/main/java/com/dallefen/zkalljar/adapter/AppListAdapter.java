/*
 * Binds AppItem2 entries to rows inflated from the zk_item_download layout, reusing rows through
 * an AppViewHolder stored as the view tag. Each bind tags the icon view with the item's icon URL
 * and starts an AppIconTask, which sets the bitmap only if that tag still matches when the load
 * ends.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.AppItem2;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so items the caller adds to the same list show after
	 * notifyDataSetChanged.
	 */
	private List items;

	public AppListAdapter(Context context, List data) {
		this.context = context;
		this.items = data;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns null here and 0 below for every position, so callers must read items from the
		// backing list themselves.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		AppViewHolder viewHolder;
		// A null view means there is no row to recycle, so the layout is inflated once and its
		// child views are cached in the holder.
		if (view == null) {
			viewHolder = new AppViewHolder(this);
			view = View.inflate(context,
					ResourceUtil.getResourceId(context, "layout", "zk_item_download"), null);
			viewHolder.icon = (ImageView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_icon"));
			viewHolder.name = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_name"));
			viewHolder.desc = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_des"));
			viewHolder.money = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_money"));
			viewHolder.size = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_dl_size"));
			view.setTag(viewHolder);
		} else {
			viewHolder = (AppViewHolder) view.getTag();
		}
		AppItem2 item = (AppItem2) items.get(position);
		viewHolder.name.setText(item.getAppName());
		// The icon is tagged before the load starts so the task can compare tags, and a recycled
		// row keeps only the icon of its current item.
		viewHolder.icon.setTag(item.getAppIcon());
		new AppIconTask(this, viewHolder.icon, item.getAppIcon())
				.execute(new String[] { item.getAppIcon() });
		viewHolder.desc.setText(item.getDescription());
		viewHolder.size.setText(item.getAppSize());
		// The amount and unit are joined with no space, so 5 with unit U shows 5U.
		viewHolder.money.setText(String.valueOf(item.getDownMoney()) + item.getMoneyType());
		return view;
	}

}
