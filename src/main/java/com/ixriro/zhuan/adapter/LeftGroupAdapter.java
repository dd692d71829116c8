/*
 * Binds Group entries into rows with an avatar, a name, an introduction and a button labelled
 * "聊天". Pressing the button passes the row position to a LeftClickListener that callers may
 * register. The avatar is loaded through ImageLoader.loadImage. getItem returns null and getItemId
 * returns 0.
 */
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

public class LeftGroupAdapter extends BaseAdapter {
	private Context context;
	private List<Group> list;

	public LeftGroupAdapter(Context context, List<Group> list) {
		super();
		this.context = context;
		this.list = list;
	}

	// 聊天点击回调接口
	public interface LeftClickListener {
		void onClick(int postition);
	}

	/**
	 * Stays null until setLeftClickListener is called; button presses are ignored while it is
	 * null.
	 */
	private LeftClickListener clickListener;

	// 向外提供设置回调接口的方法
	public void setLeftClickListener(LeftClickListener listener) {
		clickListener = listener;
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
		// The label is the same fixed text for every row and does not come from the bean.
		holder.bt.setText("聊天");

		// Rebinding attaches a fresh listener that captures the final position, so a recycled
		// button reports its current row. The field is read at click time, so a listener set later
		// still takes effect.
		holder.bt.setOnClickListener(new View.OnClickListener() {
			// 点击事件回调使接口
			@Override
			public void onClick(View arg0) {
				if (clickListener != null) {
					clickListener.onClick(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the avatar and the three text views of one row.
	 */
	class ViewHolder {
		public CircleImageView img;
		public TextView name, introduce, bt;
	}
}
