package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.JitianjiluEntity;

import java.util.ArrayList;

/**
 * 下线每天的积分记录：日期与积分
 */
public class XiaxianJluAdapter extends BaseAdapter {
	String type;
	ArrayList<JitianjiluEntity> list = new ArrayList<JitianjiluEntity>();
	LayoutInflater inflater;
	Context context;

	public XiaxianJluAdapter(Context context, String type, ArrayList<JitianjiluEntity> list) {
		this.context = context;
		this.type = type;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xiaxian_jilu_item, null);
			holder = new ViewHolder();
			holder.tv_day = (TextView) convertView.findViewById(R.id.tv_xiaxian_day);
			holder.tv_points = (TextView) convertView.findViewById(R.id.tv_xiaxian_points);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_day.setText(list.get(position).getDd());
		holder.tv_points.setText(list.get(position).getPoints() + "");
		return convertView;
	}

	public class ViewHolder {
		TextView tv_day, tv_points;
	}
}
