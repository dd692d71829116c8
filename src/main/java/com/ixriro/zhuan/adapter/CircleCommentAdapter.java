/*
 * Renders a post's replies as single TextView rows, inflating a new item_circlecomment view on
 * every call without reusing convertView. The text is the replier's name, a full-width colon and
 * the content. When the reply is aimed at someone other than the replier or the post author, the
 * literal "回复" and the target's name are inserted after the replier's name.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.Replyfloor;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {

	private Context context;
	private List<Replyfloor> list;
	/**
	 * The post author's name; a reply whose target equals this name is shown without a target.
	 */
	private String name;

	public CircleCommentAdapter(Context context, List<Replyfloor> list,
			String name) {
		this.context = context;
		this.list = list;
		this.name = name;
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

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View view = View.inflate(context, R.layout.item_circlecomment, null);
		TextView comment = (TextView) view.findViewById(R.id.item_circlecomment1);
		Replyfloor replyfloor = list.get(position);
		String r = replyfloor.getReply();
		// Equal replier and target, or a target that matches the post author, both give
		// "name：content"; otherwise user A replying to B gives "A回复B：content".
		if(replyfloor.getUsername().equals(replyfloor.getReply())){
			comment.setText(replyfloor.getUsername()+"："+replyfloor.getContent());
		}else if(name.equals(r)){
			comment.setText(replyfloor.getUsername()+"："+replyfloor.getContent());
		}else{
			comment.setText(replyfloor.getUsername()+"回复"+replyfloor.getReply()+"："+replyfloor.getContent());
		}
		return view;
	}
}
