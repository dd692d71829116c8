package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.zhongchEntivity;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 忠诚达人排行：与 RichAdapter 同样的行布局，右侧显示签到天数。
 */
public class ZhongchAdapter extends BaseAdapter {
	List<zhongchEntivity> list;
	private String name;
	Context context;
	/** 前十名的名次图标，第十名以后不显示图标 */
	private int[] ranks = { R.drawable.nwrank1, R.drawable.nwrank2,
			R.drawable.nwrank3, R.drawable.rank_four, R.drawable.rank_five,
			R.drawable.rank_six, R.drawable.rank_seven, R.drawable.rank_eight,
			R.drawable.rank_nine, R.drawable.rank_ten };
	LayoutInflater inflater;

	public ZhongchAdapter(Context context, List<zhongchEntivity> list, String name) {
		this.context = context;
		this.list = list;
		this.name = name;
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
			convertView = inflater.inflate(R.layout.more_daren_item1, null);
			holder = new ViewHolder();
			holder.list_nicheng = (TextView) convertView.findViewById(R.id.list_nicheng);
			holder.list_photo = (CircleImageView) convertView.findViewById(R.id.list_photo);
			holder.list_rank = (ImageView) convertView.findViewById(R.id.list_rank);
			holder.name = (TextView) convertView.findViewById(R.id.tv_more_game2);
			holder.dengji = (TextView) convertView.findViewById(R.id.tv_more_game3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		zhongchEntivity entity = list.get(position);
		holder.list_rank.setBackgroundResource(position < ranks.length ? ranks[position] : 0);
		// 昵称为空时显示用户名
		String nick = entity.getNickname();
		if (nick != null && !"".equals(nick) && !"null".equals(nick)) {
			holder.list_nicheng.setText(nick);
		} else {
			holder.list_nicheng.setText(entity.getName());
		}
		holder.name.setText(entity.getName());
		holder.dengji.setText(entity.getNum() + "天");
		if (entity.getImg() != null && !"".equals(entity.getImg())) {
			Picasso.with(context).load(entity.getImg())
					.placeholder(R.drawable.touxiang1)
					.error(R.drawable.touxiang1).into(holder.list_photo);
		} else {
			holder.list_photo.setImageResource(R.drawable.touxiang1);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView list_nicheng;
		CircleImageView list_photo;
		ImageView list_rank;
		TextView name, dengji;
	}
}
