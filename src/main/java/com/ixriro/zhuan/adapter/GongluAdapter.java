package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;

/**
 * 推广攻略（固定内容，来自 R.array.gonglu_title / gonglu_content）
 */
public class GongluAdapter extends BaseAdapter {
	private String[] titles;
	private String[] contents;
	private LayoutInflater inflater;

	public GongluAdapter(Context context) {
		this.titles = context.getResources().getStringArray(R.array.gonglu_title);
		this.contents = context.getResources().getStringArray(R.array.gonglu_content);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gonglu, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.gonglu_title);
			holder.content = (TextView) convertView.findViewById(R.id.gonglu_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(titles[position]);
		holder.content.setText(contents[position]);
		return convertView;
	}

	class ViewHolder {
		TextView title, content;
	}
}
