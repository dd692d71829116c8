package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.ZhuanEntity;

import java.util.List;

/**
 * 赚钱渠道列表：名称、推广理由、星级、积分（布局 zhuan_item）
 */
public class ZhuanAdapter extends BaseAdapter {
	private List<ZhuanEntity> list;
	/** 列表类别：0 全部 / 快速赚钱，1 联盟，2 广告，3 截图，4 私人福利 */
	private int type;
	private LayoutInflater inflater;
	/** 1 到 5 颗星 */
	private int[] stars = { R.drawable.star_one, R.drawable.star_two,
			R.drawable.star_three, R.drawable.star_four, R.drawable.star_five };

	public ZhuanAdapter(Context context, List<ZhuanEntity> list, int type) {
		this.list = list;
		this.type = type;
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
			convertView = inflater.inflate(R.layout.zhuan_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.zhuan_item_name);
			holder.desc = (TextView) convertView.findViewById(R.id.zhuan_item_desc);
			holder.points = (TextView) convertView.findViewById(R.id.zhuan_item_points);
			holder.star = (ImageView) convertView.findViewById(R.id.zhuan_item_star);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZhuanEntity entity = list.get(position);
		holder.name.setText(entity.getName());
		holder.desc.setText(entity.getDesc());
		// 积分为空时不显示数字
		holder.points.setText(entity.getPoints() == null ? "" : "+" + entity.getPoints());
		int star = entity.getStar();
		if (star >= 1 && star <= stars.length) {
			holder.star.setImageResource(stars[star - 1]);
			holder.star.setVisibility(View.VISIBLE);
		} else {
			holder.star.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView name, desc, points;
		ImageView star;
	}
}
