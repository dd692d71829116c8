/*
 * Shows a numbered list of TaskItem steps, where status 0 is done, 1 is the current step
 * highlighted in orange, and any other value is unfinished. Each row is a fresh inflation of
 * zk_item_downstep, so the highlight set for status 1 never carries over to another row.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallefen.zkalljar.model.TaskItem;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public final class DownStepAdapter extends BaseAdapter {

	private Context context;
	private String suffix;
	private List items = new ArrayList();

	public DownStepAdapter(Context context, List list, String suffix ) {
		this.context = context;
		this.items = list;
		this.suffix = suffix;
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
		view = View.inflate(context,
				ResourceUtil.getResourceId(context, "layout", "zk_item_downstep"), null);
		TextView tvRank, tvName, tvStatue, tvMoney;
		tvRank = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_rank"));
		tvName = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_name"));
		tvStatue = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_statue"));
		tvMoney = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_money"));

		TaskItem item = (TaskItem) items.get(position);
		int statue = item.getStatue();
		// Here 0 means done, while AuditStepAdapter sends 0 to its unfinished branch.
		if (statue == 0) {
			tvRank.setText(String.valueOf(position + 1));
			tvName.setText(item.getName());
			tvStatue.setText("已完成");
			tvMoney.setText("+" + item.getMoney() + suffix);
		} else if (statue == 1) {
			// Only the current step gets the highlight background on its rank and orange text in
			// every field.
			tvRank.setBackgroundResource(ResourceUtil.getResourceId(context, "drawable", "zk_download_pre_shape"));
			tvRank.setTextColor(Color.parseColor("#ff671e"));
			tvName.setTextColor(Color.parseColor("#ff671e"));
			tvStatue.setTextColor(Color.parseColor("#ff671e"));
			tvMoney.setTextColor(Color.parseColor("#ff671e"));
			// The rank is position + 1, and money reads +amount followed by the suffix given at
			// construction.
			tvRank.setText(String.valueOf(position + 1));
			tvName.setText(item.getName());
			tvStatue.setText("进行中");
			tvMoney.setText("+" + item.getMoney() + suffix);
		} else {
			tvRank.setText(String.valueOf(position + 1));
			tvName.setText(item.getName());
			tvStatue.setText("未完成");
			tvMoney.setText("+" + item.getMoney() + suffix);
		}
		return view;
	}
}
