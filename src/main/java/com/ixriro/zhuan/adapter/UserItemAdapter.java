package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.UserItem;

import java.util.List;

/**
 * "我的"与"设置"页的菜单列表
 */
public class UserItemAdapter extends BaseAdapter {
	private List<UserItem> list;
	private LayoutInflater inflater;

	public UserItemAdapter(Context context, List<UserItem> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_user, null);
			holder = new ViewHolder();
			holder.gap = convertView.findViewById(R.id.user_item_gap);
			holder.icon = (ImageView) convertView.findViewById(R.id.user_item_icon);
			holder.name = (TextView) convertView.findViewById(R.id.user_item_name);
			holder.desc = (TextView) convertView.findViewById(R.id.user_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserItem item = list.get(position);
		// 新的一组上方留出间隔
		holder.gap.setVisibility(item.isGap() ? View.VISIBLE : View.GONE);
		holder.icon.setImageResource(item.getIcon());
		holder.name.setText(item.getName());
		holder.desc.setText(item.getDesc());
		return convertView;
	}

	class ViewHolder {
		View gap;
		ImageView icon;
		TextView name, desc;
	}
}
