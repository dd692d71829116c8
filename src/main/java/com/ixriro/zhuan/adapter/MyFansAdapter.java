/*
 * Binds a list of Attention records to rows that show an avatar, a user name and a follow-state
 * label, and passes taps on the label or the avatar to an optional listener by row position. Rows
 * reuse their child views through a ViewHolder stored in the view's tag. Every bind resets the
 * label text, its background and both click handlers, so nothing carries over from the item a
 * recycled row showed before. The constructor keeps the caller's list rather than a copy, so the
 * caller must call notifyDataSetChanged after changing it.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Attention;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.List;

public class MyFansAdapter extends BaseAdapter {

	private Context context;
	private List<Attention> list;
	/**
	 * Both callbacks receive the adapter position of the tapped row; the adapter does nothing else
	 * on a tap.
	 */
	public interface OnConcernListener{
		void onConcern(int position);
		void onImgClick(int position);
	}
	/**
	 * May stay null; both click handlers check it and ignore the tap when it is unset.
	 */
	private OnConcernListener concernListener;
	public void setOnConcernListener(OnConcernListener concernListener) {
		this.concernListener = concernListener;
	}
	public MyFansAdapter(Context context, List<Attention> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// Only a newly inflated row looks up its child views; a recycled row takes the holder
		// saved in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_myfans, null);
			holder = new ViewHolder();
			holder.img = (CircleImageView) convertView.findViewById(R.id.fans_img);
			holder.name = (TextView) convertView.findViewById(R.id.fans_name);
			holder.concern = (TextView) convertView.findViewById(R.id.fans_concern);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Attention attention = list.get(position);
		ImageLoader.loadImage(context, attention.getImg(), holder.img);
		holder.name.setText(attention.getUsername());
		// Only a flag of exactly 1 shows the followed label on the rank_blue background. Any other
		// value shows the second label on black with ARGB alpha 0x33, which makes it translucent.
		if(attention.getFlag() == 1) {
			holder.concern.setText("已关注");
			holder.concern.setBackgroundColor(context.getResources().getColor(R.color.rank_blue));
		} else {
			holder.concern.setText("未关注");
			int color = Color.parseColor("#33000000");
			holder.concern.setBackgroundColor(color);
		}
		
		// The listeners are set on every bind because the captured position must match the item a
		// recycled row now shows.
		holder.concern.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(concernListener != null) {
					concernListener.onConcern(position);
				}
			}
		});
		holder.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(concernListener != null) {
					concernListener.onImgClick(position);
				}				
			}
		});
		return convertView;
	}

	class ViewHolder {
		public CircleImageView img;
		public TextView name;
		public TextView concern;
	}

}
