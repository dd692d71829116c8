package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Group;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.List;

/**
 * 作者主页：我加入的圈子，点击整行进入群聊
 */
public class AutherGroupAdapter extends BaseAdapter {
	private Context context;
	private List<Group> list;

	public AutherGroupAdapter(Context context, List<Group> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_group, null);
		CircleImageView img = (CircleImageView) view.findViewById(R.id.group_img);
		TextView name = (TextView) view.findViewById(R.id.group_name);
		TextView introduce = (TextView) view.findViewById(R.id.group_introduce);
		view.findViewById(R.id.group_bt).setVisibility(View.GONE);
		Group group = list.get(position);
		ImageLoader.loadImage(context, group.getImg(), img);
		name.setText(group.getName());
		introduce.setText(group.getIntroduce());
		return view;
	}
}
