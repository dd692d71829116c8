/*
 * Lists Collection items with their title, a channel label chosen from the item's integer type,
 * and a delete button whose visibility follows a flag. Rows are recycled through a ViewHolder kept
 * in the view tag. isShowDelete only stores the flag, and rows pick it up the next time getView
 * runs. A tap on delete goes to the OnDeleteListener with the row position.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Collection;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	private Context context;
	private List<Collection> list;
	/**
	 * When true, every row shows its delete button as it is bound.
	 */
	private boolean isCurrentStatue = false;
	private OnDeleteListener deleteListener;
	
	public interface OnDeleteListener{
		public void onDelete(int position);
	}
	
	public void setOnDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	public CollectionAdapter(Context context,List<Collection> list){
		this.list = list;
		this.context = context;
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

	class ViewHolder{
		public TextView title;
		public TextView channel;
		public TextView delete;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_collection, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_c_title);
			holder.channel = (TextView) convertView.findViewById(R.id.item_c_channel);
			holder.delete = (TextView) convertView.findViewById(R.id.item_c_delete);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Collection item = list.get(position);
		if(isCurrentStatue){
			holder.delete.setVisibility(View.VISIBLE);
		}else{
			holder.delete.setVisibility(View.GONE);
		}
		holder.title.setText(item.getUpdcontentname());
		int type = item.getType();
		// Only types 0, 1 and 2 set a channel label here; any other value leaves the TextView
		// untouched.
		if(type == 0){
			holder.channel.setText("开心一刻");
		}else if(type == 1){
			holder.channel.setText("心灵鸡汤");
		}else if(type == 2){
			holder.channel.setText("e赚相关");
		}
		// The listener is replaced on every bind with the position captured then, so a recycled
		// row reports its current position.
		holder.delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteListener.onDelete(position);
			}
		});
		return convertView;
	}
	
	/**
	 * Only records the flag; rows change when they are next bound, for example after
	 * notifyDataSetChanged.
	 */
	public void isShowDelete(boolean isStatue){
		this.isCurrentStatue = isStatue;
	}
}
