/*
 * Fills a fixed four-entry grid, each entry an icon with a colored caption taken by position from
 * parallel arrays. Every call inflates a new item_gv_community view.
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

public class CommunityAdapter1 extends BaseAdapter {
	private Context mContext;
	/**
	 * Entries are matched by index across tv_name, imgs and colors; for example, index 3 pairs the
	 * fourth caption with c_app and "#24c3f8".
	 */
	private String[] tv_name = new String[] { "乐看笑话", "乐看视频", "乐看美图", "应用中心"};
	private int[] imgs = new int[] { R.drawable.c_joke,
			R.drawable.c_video, R.drawable.c_picture,
			R.drawable.c_app};
	private String[] colors = new String[] { "#e8522a", "#13b88f", "#34829c",
			"#24c3f8" };

	public CommunityAdapter1(Context ctx) {
		this.mContext = ctx;
	}

	@Override
	public int getCount() {
		// Must equal the array lengths; a larger value would index past them.
		return 4;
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
		// The view argument is overwritten, so no recycled view is ever reused.
		v = View.inflate(mContext,R.layout.item_gv_community, null);
		TextView item_comm_tv = (TextView) v.findViewById(R.id.item_comm_tv);
		ImageView item_comm_img = (ImageView) v.findViewById(R.id.item_comm_img);
		item_comm_img.setBackgroundResource(imgs[position]);
		item_comm_tv.setTextColor(Color.parseColor(colors[position]));
		item_comm_tv.setText(tv_name[position]);
		return v;
	}
}
