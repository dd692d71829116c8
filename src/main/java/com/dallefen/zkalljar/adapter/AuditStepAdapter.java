/*
 * Shows a numbered list of TaskItem steps, each with a name, a status label chosen from the item's
 * status code, and its money prefixed with + and followed by the suffix. Every call inflates a new
 * row and ignores the recycled view.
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

public final class AuditStepAdapter extends BaseAdapter {

	private Context context;
	private String suffix;
	/**
	 * This empty list is replaced by the list passed to the constructor.
	 */
	private List items = new ArrayList();

	public AuditStepAdapter(Context context, List list, String suffix) {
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
		// A fresh inflation matters because only status 1 restyles the rank and recolors the text;
		// a reused row would carry that styling into rows with other statuses.
		view = View.inflate(context,
				ResourceUtil.getResourceId(context, "layout", "zk_item_downstep"), null);
		TextView tvRank, tvName, tvStatue, tvMoney;
		tvRank = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_rank"));
		tvName = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_name"));
		tvStatue = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_statue"));
		tvMoney = (TextView) view.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ds_money"));

		TaskItem item = (TaskItem) items.get(position);
		int statue = item.getStatue();
		// Labels by status code: 2 is pending review in orange, 1 is in progress with a
		// highlighted rank and all text orange, 3 is approved, 4 is rejected, and any other value
		// is unfinished.
		if (statue == 2) {
			// The rank is one-based, so position 0 shows 1.
			tvRank.setText(String.valueOf(position + 1));
			tvName.setText(item.getName());
			tvStatue.setTextColor(Color.parseColor("#ff671e"));
			tvStatue.setText("待审核");
			// Money 10 with suffix S shows +10S.
			tvMoney.setText("+" + item.getMoney() + suffix);
		} else if (statue == 1) {
			tvRank.setBackgroundResource(ResourceUtil.getResourceId(context, "drawable", "zk_download_pre_shape"));
			tvRank.setTextColor(Color.parseColor("#ff671e"));
			tvName.setTextColor(Color.parseColor("#ff671e"));
			tvStatue.setTextColor(Color.parseColor("#ff671e"));
			tvMoney.setTextColor(Color.parseColor("#ff671e"));
			tvRank.setText(String.valueOf(position + 1));
			tvName.setText(item.getName());
			tvStatue.setText("进行中");
			tvMoney.setText("+" + item.getMoney() + suffix);
		} else if (statue == 3) {
			tvRank.setText(String.valueOf(position + 1));
			tvName.setText(item.getName());
			tvStatue.setText("审核通过");
			tvMoney.setText("+" + item.getMoney() + suffix);
		} else if (statue == 4) {
			tvRank.setText(String.valueOf(position + 1));
			tvName.setText(item.getName());
			tvStatue.setText("审核失败");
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
