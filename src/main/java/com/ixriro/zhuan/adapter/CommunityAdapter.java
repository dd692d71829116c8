/*
 * Fills a fixed grid of six entries, each an icon with a colored caption taken by position from
 * three parallel arrays. Every call inflates a new item_gv_community view and discards the view
 * passed in.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;

public class CommunityAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Entry i uses tv_name[i], imgs[i] and colors[i], so the three arrays must keep the same
	 * length and order; some captions carry trailing spaces.
	 */
	private String[] tv_name = new String[] { "精彩内容", "动态消息", "大神排行", "藏宝库   ",
			"私密圈   ", "个人秀   " };
	private int[] imgs = new int[] { R.drawable.community_content,
			R.drawable.community_message, R.drawable.community_rank,
			R.drawable.community_fans, R.drawable.community_circle,
			R.drawable.community_person };
	private String[] colors = new String[] { "#e8522a", "#31aed8", "#24c3f8",
			"#e79929", "#13b88f", "#34829c" };

	public CommunityAdapter(Context ctx) {
		this.mContext = ctx;
	}

	@Override
	public int getCount() {
		// This count is hard-coded to the array length, and any larger value would index past the
		// arrays and throw ArrayIndexOutOfBoundsException.
		return 6;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		v = View.inflate(mContext,R.layout.item_gv_community, null);
		TextView item_comm_tv = (TextView) v.findViewById(R.id.item_comm_tv);
		ImageView item_comm_img = (ImageView) v.findViewById(R.id.item_comm_img);
		item_comm_img.setBackgroundResource(imgs[position]);
		// Color.parseColor accepts strings such as "#e8522a" and throws IllegalArgumentException
		// on text it cannot parse.
		item_comm_tv.setTextColor(Color.parseColor(colors[position]));
		item_comm_tv.setText(tv_name[position]);
		return v;
	}
}
