/*
 * Binds a list of NewGameBean entries into game rows. Each row has an icon, a name, a description,
 * a gold number and three circular rank images. Images are fetched asynchronously through Picasso,
 * with touxiang1 shown while loading and on failure. getView reuses recycled rows through a cached
 * holder. getItem returns null and getItemId returns 0, so callers must read entries from their
 * own list.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.NewGameBean;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GameCenterAdapter extends BaseAdapter {

	/**
	 * The initial empty list is replaced by the constructor argument, which is stored, not copied.
	 */
	private List<NewGameBean> list = new ArrayList<NewGameBean>();
	Context context;

	public GameCenterAdapter(Context context, List<NewGameBean> list) {
		super();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gamecenter, null);
			holder = new ViewHolder();
			holder.game_icon = (ImageView) convertView
					.findViewById(R.id.game_icon);
			holder.game_name = (TextView) convertView
					.findViewById(R.id.game_name);
			holder.game_des = (TextView) convertView
					.findViewById(R.id.game_des);
			holder.game_eb = (TextView) convertView.findViewById(R.id.game_eb);
			holder.game_rank1 = (CircleImageView) convertView
					.findViewById(R.id.game_rank1);
			holder.game_rank2 = (CircleImageView) convertView
					.findViewById(R.id.game_rank2);
			holder.game_rank3 = (CircleImageView) convertView
					.findViewById(R.id.game_rank3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bean at this position supplies all values for the row; every field of the holder is
		// rewritten below, so recycled rows show no stale text.
		NewGameBean bean=list.get(position);
		// Loading into a reused ImageView replaces any earlier Picasso request for that view, so a
		// fast scroll does not leave an older image behind.
		Picasso.with(context).load(bean.getImg1()).placeholder(R.drawable.touxiang1).error(R.drawable.touxiang1).into(holder.game_rank1);
		Picasso.with(context).load(bean.getImg2()).placeholder(R.drawable.touxiang1).error(R.drawable.touxiang1).into(holder.game_rank2);
		Picasso.with(context).load(bean.getImg3()).placeholder(R.drawable.touxiang1).error(R.drawable.touxiang1).into(holder.game_rank3);
		Picasso.with(context).load(bean.getGameimg()).placeholder(R.drawable.touxiang1).error(R.drawable.touxiang1).into(holder.game_icon);
		// Both branches give the same text for zero. For example, goldnum 25 shows "25" and
		// goldnum 0 shows "0". Concatenating with "" hands setText a String.
		if(bean.getGoldnum()!=0){
			holder.game_eb.setText(bean.getGoldnum()+"");		
		}else{
			holder.game_eb.setText("0");
		}
		
		holder.game_des.setText(bean.getGamedec());
		holder.game_name.setText(bean.getGamename());

		return convertView;
	}

	/**
	 * Holds the seven child views looked up once when the row is inflated.
	 */
	class ViewHolder {
		ImageView game_icon;
		TextView game_name;
		TextView game_des;
		TextView game_eb;
		CircleImageView game_rank1;
		CircleImageView game_rank2;
		CircleImageView game_rank3;
	}

}
