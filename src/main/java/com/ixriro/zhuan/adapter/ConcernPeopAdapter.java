/*
 * Lists Attention entries in recycled item_myfans rows, each showing an avatar, the name from
 * getObject and a button with a fixed label. Child views are kept in a ViewHolder stored in the
 * view tag. Button taps go to the OnCListener with the row position and do nothing while no
 * listener is set.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Attention;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.List;

public class ConcernPeopAdapter extends BaseAdapter {

	private Context context;
	private List<Attention> list;
	private OnCListener concernListener;
	
	public interface OnCListener{
		public void onConcern(int position);
	}
	
	public void setOnConcernListener(OnCListener concernListener) {
		this.concernListener = concernListener;
	}
	
	public ConcernPeopAdapter(Context context,List<Attention> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Filled once per inflated row and stored in its tag, so recycled rows skip findViewById.
	 */
	class ViewHolder{
		public CircleImageView img;
		public TextView name;
		public TextView concern;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.item_myfans, null);
			holder = new ViewHolder();
			holder.img = (CircleImageView) convertView.findViewById(R.id.fans_img);
			holder.name = (TextView) convertView.findViewById(R.id.fans_name);
			holder.concern = (TextView) convertView.findViewById(R.id.fans_concern);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Attention user = list.get(position);
		ImageLoader.loadImage(context, user.getImg(), holder.img);
		holder.name.setText(user.getObject());
		// The button's label and rank_blue background are the same on every row and do not depend
		// on the entry.
		holder.concern.setText("聊天");
		holder.concern.setBackgroundColor(context.getResources().getColor(R.color.rank_blue));
		// The position is captured at bind time, and the listener is replaced on each bind, so a
		// recycled row reports its current position.
		holder.concern.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing until setOnConcernListener has been called with a listener.
				if(concernListener!=null){
					concernListener.onConcern(position);
				}
			}
		});
		return convertView;
	}
}
