package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.util.ImageLoader;

import java.util.List;

/**
 * 私密圈动态的多图宫格
 */
public class CircleImgAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public CircleImgAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_circle_img, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.item_circle_gimg);
		ImageLoader.loadImage(context, list.get(position), img);
		return convertView;
	}
}
