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
 * 未加入的群组，每行一个加入按钮，点击时把行号交给外部监听
 */
public class RightGroupAdapter extends BaseAdapter {
	private Context context;
	private List<Group> list;
	private OnGroupListener groupListener;

	public RightGroupAdapter(Context context, List<Group> list) {
		this.context = context;
		this.list = list;
	}

	// 加入群组回调接口
	public interface OnGroupListener {
		void onJionGroup(int position);
	}

	public void setOnGroupListener(OnGroupListener listener) {
		groupListener = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_group, null);
			holder = new ViewHolder();
			holder.img = (CircleImageView) convertView.findViewById(R.id.group_img);
			holder.name = (TextView) convertView.findViewById(R.id.group_name);
			holder.introduce = (TextView) convertView.findViewById(R.id.group_introduce);
			holder.bt = (TextView) convertView.findViewById(R.id.group_bt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Group bean = list.get(position);
		ImageLoader.loadImage(context, bean.getImg(), holder.img);
		holder.name.setText(bean.getName());
		holder.introduce.setText(bean.getIntroduce());
		holder.bt.setText("加入");
		holder.bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (groupListener != null) {
					groupListener.onJionGroup(position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		public CircleImageView img;
		public TextView name, introduce, bt;
	}
}
