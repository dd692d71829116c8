package com.ixriro.zhuan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.GameRankBean;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 游戏昨日/上周排行：名次、头像、昵称、成绩
 */
public class YxZrRankAdapter extends BaseAdapter {
	private List<GameRankBean> list;

	public YxZrRankAdapter(List<GameRankBean> list) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gamerank, null);
			holder = new ViewHolder();
			holder.rank = (TextView) convertView.findViewById(R.id.gamerank_rank);
			holder.photo = (CircleImageView) convertView.findViewById(R.id.gamerank_photo);
			holder.nick = (TextView) convertView.findViewById(R.id.gamerank_name);
			holder.score = (TextView) convertView.findViewById(R.id.gamerank_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GameRankBean bean = list.get(position);
		holder.rank.setText(String.valueOf(position + 1));
		String nick = bean.getNickname();
		holder.nick.setText(nick != null && !"".equals(nick) && !"null".equals(nick) ? nick : bean.getName());
		holder.score.setText(bean.getScore() + "");
		if (bean.getImg() != null && !"".equals(bean.getImg())) {
			Picasso.with(parent.getContext()).load(bean.getImg())
					.placeholder(R.drawable.touxiang1)
					.error(R.drawable.touxiang1).into(holder.photo);
		} else {
			Picasso.with(parent.getContext()).cancelRequest(holder.photo);
			holder.photo.setImageResource(R.drawable.touxiang1);
		}
		return convertView;
	}

	class ViewHolder {
		TextView rank, nick, score;
		CircleImageView photo;
	}
}
