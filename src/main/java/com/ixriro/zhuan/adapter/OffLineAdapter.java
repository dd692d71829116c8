/*
 * Lists members of an offline line, each row showing an avatar, a nickname, a line name and
 * points. Each row's send-message button opens ChatActivity for that member. Rows reuse their
 * child views through an OffLineHolder kept in the view tag. The rank string fixed at construction
 * decides, the same way for all rows, whether the offline_ebb block is shown.
 */
package com.ixriro.zhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.ChatActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.OffLineBean;
import com.ixriro.zhuan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OffLineAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The constructor replaces this empty list with its argument, so getCount and getView read the
	 * caller's list.
	 */
	private List<OffLineBean> list = new ArrayList<OffLineBean>();
	/**
	 * Must not be null: getView calls equals on it for every row.
	 */
	private String rank;
	public OffLineAdapter(Context context,List<OffLineBean> mlist,String rank) {
		this.context = context;
		this.list = mlist;
		this.rank=rank;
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
	public View getView(int position, View conterView, ViewGroup parent) {
		OffLineHolder holder;
		if (conterView == null) {
			conterView = View.inflate(context, R.layout.item_offline_detail, null);
			holder = new OffLineHolder();
			holder.offline_photo=(CircleImageView) conterView.findViewById(R.id.offline_photo);
			holder.offline_nicheng=(TextView) conterView.findViewById(R.id.offline_nicheng);
			holder.offline_username=(TextView) conterView.findViewById(R.id.offline_username);
			holder.offline_eb=(TextView) conterView.findViewById(R.id.offline_eb);
			holder.bt_sendmsg=(Button) conterView.findViewById(R.id.bt_sendmsg);
			holder.offline_ebb=(LinearLayout) conterView.findViewById(R.id.offline_ebb);
			conterView.setTag(holder);
		} else {
			holder = (OffLineHolder) conterView.getTag();
		}
		final OffLineBean offLineBean=list.get(position);
		// Null and empty image strings both go to the default avatar. Otherwise Picasso shows
		// touxiang1 while loading and again if the load fails.
		if(offLineBean.getImg()!=null&&!"".equals(offLineBean.getImg())){
			Picasso.with(context).load(offLineBean.getImg())
			.placeholder(R.drawable.touxiang1)
			.error(R.drawable.touxiang1).into(holder.offline_photo);
		} else {
			// Cancelling first stops a load started for this view's previous row from replacing
			// the default avatar once the row is recycled.
			Picasso.with(context).cancelRequest(holder.offline_photo);
			holder.offline_photo.setImageResource(R.drawable.touxiang1);
		}
		// Rank never changes after construction, so every row gets the same answer and no branch
		// is needed to make the block visible again.
		if(rank.equals("6")){
			holder.offline_ebb.setVisibility(View.GONE);
		}
		holder.offline_nicheng.setText(offLineBean.getNickname());
		holder.offline_username.setText(offLineBean.getLinename());
		// Appending an empty string turns the points value into text for setText.
		holder.offline_eb.setText(offLineBean.getLinepoints()+"");
		holder.bt_sendmsg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The listener captures the final bean rather than the position, so the chat opens
				// with this row's line name, the fixed type "offline" and its image string.
				Intent intent=new Intent();
				intent.setClass(context, ChatActivity.class);
				intent.putExtra("uname", offLineBean.getLinename());
				intent.putExtra("type", "offline");
				intent.putExtra("uimg", offLineBean.getImg());
				// The flag lets startActivity succeed when the context given to the adapter is not
				// an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		return conterView;
	}
	class OffLineHolder{
		CircleImageView offline_photo;
		TextView offline_nicheng;
		TextView offline_username;
		TextView offline_eb;
		Button bt_sendmsg;
		LinearLayout offline_ebb;
	}
}
