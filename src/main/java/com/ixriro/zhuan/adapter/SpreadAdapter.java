/*
 * Shows a ranked list of SpreadEntity users on the same more_daren_item1 rows as the rich ranking.
 * Each row has a badge, a display name, a user name and a count taken from getNum. Rows 0–2 keep
 * the layout's own sizes and later rows use a smaller strip and avatar. The holder saves the
 * inflated sizes so a recycled row moving back to the top can restore them. The row position picks
 * both the entity and its badge.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.SpreadEntity;
import com.ixriro.zhuan.util.DpUtils;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SpreadAdapter extends BaseAdapter {
	List<SpreadEntity> list = new ArrayList<SpreadEntity>();
	String type;
	private String name;
	Context context;
	/**
	 * Entry n is the badge for row n; the ten drawables map to rows 0 through 9.
	 */
	private int[] ranks = { R.drawable.nwrank1, R.drawable.nwrank2,
			R.drawable.nwrank3, R.drawable.rank_four, R.drawable.rank_five,
			R.drawable.rank_six, R.drawable.rank_seven, R.drawable.rank_eight,
			R.drawable.rank_nine, R.drawable.rank_ten };
	LayoutInflater inflater;

	public SpreadAdapter(Context context, List<SpreadEntity> list, String name) {
		this.context = context;
		this.list = list;
		this.name = name;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Either branch returns the list size, so an empty list yields no rows.
		return list.size() != 0 ? list.size() : 0;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.more_daren_item1, null);
			holder = new ViewHolder();
			holder.list_nicheng = (TextView) convertView
					.findViewById(R.id.list_nicheng);
			holder.rank_ll = (LinearLayout) convertView.findViewById(R.id.rank_ll);
			holder.list_rank = (ImageView) convertView
					.findViewById(R.id.list_rank);
			holder.list_photo = (CircleImageView) convertView
					.findViewById(R.id.list_photo);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_more_game2);
			holder.dengji = (TextView) convertView.findViewById(R.id.tv_more_game3);
			// Saved after the lookups and before any resize, these are the inflated sizes the top
			// three rows go back to.
			holder.rankHeight = holder.rank_ll.getLayoutParams().height;
			holder.photoHeight = holder.list_photo.getLayoutParams().height;
			holder.photoWidth = holder.list_photo.getLayoutParams().width;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows from index 3 on get a 35dp rank strip and a 28dp square photo. Rows 0–2 get back
		// their inflated sizes.
		if (position >= 3) {
			// Each branch edits the params object the view already holds and then passes it back
			// with setLayoutParams, so the view lays out again at the new size.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rank_ll.getLayoutParams();
			ViewGroup.LayoutParams params = holder.list_photo.getLayoutParams();
			layoutParams.height = DpUtils.dip2px(context, 35);
			params.height = DpUtils.dip2px(context, 28);
			params.width = DpUtils.dip2px(context, 28);
			holder.rank_ll.setLayoutParams(layoutParams);
			holder.list_photo.setLayoutParams(params);
			// Row 5, for example, gets ranks[5], the rank_six drawable.
			holder.list_rank.setBackgroundResource(ranks[position]);
			holder.name.setText(list.get(position).getName());
			// A nickname that is null, empty or the text "null" is replaced by the user name.
			if(list.get(position).getNickname() != null && !"".equals(list.get(position).getNickname()) && !"null".equals(list.get(position).getNickname())){
				holder.list_nicheng.setText(list.get(position).getNickname());
			}else{
				holder.list_nicheng.setText(list.get(position).getName());
			}
			
			// With no image string the default avatar is set directly. With one, Picasso uses that
			// same drawable as the placeholder and on error.
			if(list.get(position).getImg() != null && !"".equals(list.get(position).getImg())){
				Picasso.with(context)
				.load(list.get(position).getImg())
				.placeholder(R.drawable.touxiang1)
				.error(R.drawable.touxiang1).into(holder.list_photo);
			}else{
				holder.list_photo.setImageResource(R.drawable.touxiang1);
			}
			// This column shows getNum where the rich ranking shows points.
			holder.dengji.setText(list.get(position).getNum()+"");
		} else {
			ViewGroup.LayoutParams rankParams = holder.rank_ll.getLayoutParams();
			ViewGroup.LayoutParams photoParams = holder.list_photo.getLayoutParams();
			// A view last used for row 3 or later still carries the smaller sizes, so the saved
			// values are written back here.
			rankParams.height = holder.rankHeight;
			photoParams.height = holder.photoHeight;
			photoParams.width = holder.photoWidth;
			holder.rank_ll.setLayoutParams(rankParams);
			holder.list_photo.setLayoutParams(photoParams);
			if(list.get(position).getImg() != null && !"".equals(list.get(position).getImg())){
				Picasso.with(context)
				.load(list.get(position).getImg())
				.placeholder(R.drawable.touxiang1)
				.error(R.drawable.touxiang1).into(holder.list_photo);
			}else{
				holder.list_photo.setImageResource(R.drawable.touxiang1);
			}
			// Row 1 gets ranks[1], the nwrank2 drawable.
			holder.list_rank.setBackgroundResource(ranks[position]);
			holder.name.setText(list.get(position).getName());
			if(list.get(position).getNickname() != null && !"".equals(list.get(position).getNickname()) && !"null".equals(list.get(position).getNickname())){
				holder.list_nicheng.setText(list.get(position).getNickname());
			}else{
				holder.list_nicheng.setText(list.get(position).getName());
			}
			holder.dengji.setText(list.get(position).getNum() + "");
		}

		return convertView;
	}

	public class ViewHolder {
		TextView list_nicheng;
		CircleImageView list_photo;
		ImageView list_rank;
		TextView name, dengji;
		LinearLayout rank_ll;
		int rankHeight, photoHeight, photoWidth;
	}
}
