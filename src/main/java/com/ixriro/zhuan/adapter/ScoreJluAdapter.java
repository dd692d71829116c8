/*
 * Shows point records, one row per ScoreJFEntity, with its points, date, channel and line. Rows
 * reuse their four TextViews through a holder kept in the view tag, and every bind sets all four
 * from the entity at that position.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.ScoreJFEntity;

import java.util.ArrayList;
import java.util.List;

public class ScoreJluAdapter extends BaseAdapter {
	List<ScoreJFEntity> list = new ArrayList<ScoreJFEntity>();
	Context context;
	LayoutInflater inflater;

	public ScoreJluAdapter(Context context,List<ScoreJFEntity> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Both branches return the list size, so an empty list shows no rows.
		return list.size()!=0?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the row position, and getItem returns the entity at that position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.score_jilu_item, null);
			holder = new ViewHolder();
			holder.tv_jilu2 = (TextView) convertView.findViewById(R.id.tv_pointso);
			holder.tv_jilu3 = (TextView) convertView.findViewById(R.id.tv_dateso);
			holder.tv_jilu4 = (TextView) convertView.findViewById(R.id.tv_channelso);
			holder.tv_jilu5 = (TextView) convertView.findViewById(R.id.tv_lineso);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Appending an empty string turns the points value into text.
		holder.tv_jilu2.setText(list.get(position).getPoints() + "");
		holder.tv_jilu3.setText(list.get(position).getDate());
		holder.tv_jilu4.setText(list.get(position).getChannel());
		// getLine must not be null here, because equals is called on it. Either branch shows the
		// line string itself.
		if(list.get(position).getLine().equals("0")){
			holder.tv_jilu5.setText("0");
		}else{
			holder.tv_jilu5.setText(list.get(position).getLine());
		}

		return convertView;
	}

	public class ViewHolder {
		TextView tv_jilu2, tv_jilu3, tv_jilu4,tv_jilu5;

	}
}
