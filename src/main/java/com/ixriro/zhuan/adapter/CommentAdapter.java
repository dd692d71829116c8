/*
 * Binds CommentBean entries to recycled item_comment rows showing an avatar, name, time, text,
 * like count and a like button. The avatar is loaded with Picasso, with the app icon used both as
 * the placeholder and as the error image. The like button's background reflects the bean's liked
 * flag. Like-button taps go, with the row position, to the Callback given at construction; the
 * adapter changes no data itself, so the caller updates the bean and redraws.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.CommentBean;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with its argument, so the adapter reads the
	 * caller's list directly.
	 */
	private List<CommentBean> list = new ArrayList<CommentBean>();
	private Callback mCallback;
	
	public CommentAdapter(Context context,List<CommentBean> list,Callback mCallback){
			this.context = context;
			this.list = list;
			this.mCallback=mCallback;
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
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		CommentHolder holder;
		CommentBean commentBean = list.get(position);
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_comment, null);
			holder = new CommentHolder();
			holder.comment_tx = (CircleImageView) convertView.findViewById(R.id.comment_tx);
			holder.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
			holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
			holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
			holder.clickzan = (TextView) convertView.findViewById(R.id.clickzan);
			holder.item_zan = (ImageButton) convertView.findViewById(R.id.item_zan);
			
			convertView.setTag(holder);
		}else{
			holder = (CommentHolder) convertView.getTag();
		}
		// Registered again on each bind so a recycled row passes its new position; the View handed
		// to the callback is the like button itself.
		holder.item_zan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.click(v, position);
			}
		});
		// Picasso cancels any earlier request aimed at the same ImageView, so a recycled row does
		// not end up showing a previous comment's avatar.
		Picasso.with(context).load(commentBean.getImg()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(holder.comment_tx);
		holder.comment_name.setText(commentBean.getName());
	    holder.comment_time.setText(commentBean.getTime());
	    holder.comment_content.setText(commentBean.getContent());
	    holder.clickzan.setText(commentBean.getClickzan());
	    // An iszan value of 0 selects the comment_zanb background, and any other value selects
	    // comment_zan.
	    if(commentBean.getIszan()==0){
	    	holder.item_zan.setBackgroundResource(R.drawable.comment_zanb);
	    }else{
	    	holder.item_zan.setBackgroundResource(R.drawable.comment_zan);
	    }
		return convertView;
	}
	
	/**
	 * Receives like-button taps with the tapped view and the row index.
	 */
	public interface Callback{
		 public void click(View v,int position);
	    }
	
	/**
	 * Holds the looked-up child views so that recycled rows skip findViewById.
	 */
	class CommentHolder{
		CircleImageView comment_tx;
        TextView comment_name;
        TextView comment_time;
        TextView comment_content;
        TextView clickzan;
        ImageButton item_zan;
	}

}
