/*
 * Shows a ranked list of RichEntity users, each row with a rank badge, a display name, a user name
 * and points. The first three rows keep the sizes inflated from more_daren_item1, and later rows
 * shrink the rank strip and the avatar. A recycled row can move between these two groups, so its
 * holder records the inflated sizes once and the top rows can restore them. The row position
 * indexes both the list and the badge array.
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
import com.ixriro.zhuan.entity.RichEntity;
import com.ixriro.zhuan.util.DpUtils;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RichAdapter extends BaseAdapter {
	List<RichEntity> list = new ArrayList<RichEntity>();
	String type;
	private String name;
	Context context;
	/**
	 * getView reads ranks[position], so row n shows entry n. The ten entries cover rows 0 through
	 * 9, with nwrank1 for row 0.
	 */
	private int[] ranks = { R.drawable.nwrank1, R.drawable.nwrank2,
			R.drawable.nwrank3, R.drawable.rank_four, R.drawable.rank_five,
			R.drawable.rank_six, R.drawable.rank_seven, R.drawable.rank_eight,
			R.drawable.rank_nine, R.drawable.rank_ten };
	LayoutInflater inflater;

	public RichAdapter(Context context, List<RichEntity> list, String name) {
		this.context = context;
		this.list = list;
		this.name = name;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Both branches yield list.size(), so an empty list gives zero rows.
		return list.size() != 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.more_daren_item1, null);
			holder = new ViewHolder();
			holder.list_nicheng = (TextView) convertView
					.findViewById(R.id.list_nicheng);
			holder.list_photo = (CircleImageView) convertView
					.findViewById(R.id.list_photo);
			holder.rank_ll = (LinearLayout) convertView.findViewById(R.id.rank_ll);
			// These are read right after inflation, before any bind has resized the views, so they
			// hold the layout's own sizes that rows 0–2 restore later.
			holder.rankHeight = holder.rank_ll.getLayoutParams().height;
			holder.photoHeight = holder.list_photo.getLayoutParams().height;
			holder.photoWidth = holder.list_photo.getLayoutParams().width;
			holder.list_rank = (ImageView) convertView
					.findViewById(R.id.list_rank);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_more_game2);
			holder.dengji = (TextView) convertView.findViewById(R.id.tv_more_game3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// From the fourth row on, the rank strip is set to 35dp high and the photo to a 28dp
		// square. Rows 0–2 get back the sizes the layout was inflated with.
		if (position >= 3) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rank_ll.getLayoutParams();
			ViewGroup.LayoutParams layoutParams2 = holder.list_photo.getLayoutParams();
			layoutParams.height = DpUtils.dip2px(context, 35);
			layoutParams2.height = DpUtils.dip2px(context, 28);
			layoutParams2.width = DpUtils.dip2px(context, 28);
			holder.rank_ll.setLayoutParams(layoutParams);
			holder.list_photo.setLayoutParams(layoutParams2);
			holder.list_rank.setBackgroundResource(ranks[position]);
			// The nickname is shown unless it is null, empty or the literal text "null"; in those
			// cases the user name fills the nickname slot as well.
			if(list.get(position).getNickname() != null && !"".equals(list.get(position).getNickname()) && !"null".equals(list.get(position).getNickname())){
				holder.list_nicheng.setText(list.get(position).getNickname());
			}else{
				holder.list_nicheng.setText(list.get(position).getName());
			}			
			holder.name.setText(list.get(position).getName());
			// Appending an empty string turns the points value into text.
			holder.dengji.setText(list.get(position).getPoints()+"");
			// With no image string the default avatar is set directly. With one, Picasso shows
			// touxiang1 while loading and on a failed load.
			if(list.get(position).getImg() != null && !"".equals(list.get(position).getImg())){
				Picasso.with(context)
				.load(list.get(position).getImg())
				.placeholder(R.drawable.touxiang1)
				.error(R.drawable.touxiang1).into(holder.list_photo);
			}else{
				holder.list_photo.setImageResource(R.drawable.touxiang1);
			}
		} else {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rank_ll.getLayoutParams();
			ViewGroup.LayoutParams layoutParams2 = holder.list_photo.getLayoutParams();
			// This step is needed because a view last bound at row 3 or later still holds the 35dp
			// and 28dp sizes. Setting the params back afterwards makes the view lay out again with
			// the restored size.
			layoutParams.height = holder.rankHeight;
			layoutParams2.height = holder.photoHeight;
			layoutParams2.width = holder.photoWidth;
			holder.rank_ll.setLayoutParams(layoutParams);
			holder.list_photo.setLayoutParams(layoutParams2);
			if(list.get(position).getNickname() != null && !"".equals(list.get(position).getNickname()) && !"null".equals(list.get(position).getNickname())){
				holder.list_nicheng.setText(list.get(position).getNickname());
			}else{
				holder.list_nicheng.setText(list.get(position).getName());
			}	
			if(list.get(position).getImg() != null && !"".equals(list.get(position).getImg())){
				Picasso.with(context)
				.load(list.get(position).getImg())
				.placeholder(R.drawable.touxiang1)
				.error(R.drawable.touxiang1).into(holder.list_photo);
			}else{
				holder.list_photo.setImageResource(R.drawable.touxiang1);
			}
			// Row 0 shows ranks[0], the nwrank1 badge, and row 2 shows nwrank3.
			holder.list_rank.setBackgroundResource(ranks[position]);
			holder.name.setText(list.get(position).getName());
			holder.dengji.setText(list.get(position).getPoints()+"");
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
