/*
 * Shows the stored user's messages from MsgDb and opens ChatActivity for the tapped sender. The
 * rows are loaded once, synchronously, in onCreate. This class never reloads them, so the list
 * reflects the database as it was at creation. MsgAdapter reads that same list directly.
 */
package com.ixriro.zhuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.ChatActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.MsgBean;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgFragment extends Fragment {
	private View view;
	private List<MsgBean> list;
	private MsgDb db;
	private String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		name =  SharePerUtils.getString(getActivity(),"userName" ,"");
		list = new ArrayList<MsgBean>();
		db = new MsgDb(getActivity());
		// findNoAll runs on the main thread. An exception is only logged, which leaves list empty
		// and shows no rows.
		try {
			final List<MsgBean> isList = db.findNoAll(name);
			if (isList!=null) {
				list.addAll(isList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.activity_message, null);
		initView();
		return view;
	}

	private void initView() {
		ListView message_lv = (ListView) view.findViewById(R.id.message_lv);
		message_lv.setAdapter(new MsgAdapter());
		message_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Indexes list by position because MsgAdapter's getItem returns null and getItemId
				// returns 0.
				MsgBean msgBean = list.get(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), ChatActivity.class);
				intent.putExtra("uname",msgBean.getSender());
				intent.putExtra("type","offline");
				startActivity(intent);
				// Runs on the main thread after the activity starts. The shown list is not
				// refreshed afterward.
				db.update(msgBean.getSender());
			}
		});
	}
	
	/**
	 * Builds each row by inflating a new view and filling it with the message text and the sender.
	 * convertView is not reused.
	 */
	private class MsgAdapter extends BaseAdapter {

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
			MsgBean msgBean = list.get(position);
			View view = View.inflate(getActivity(), R.layout.item_msg_chat, null);
			CircleImageView photo = (CircleImageView) view.findViewById(R.id.cm_photo);
			TextView cm_mcontent = (TextView) view.findViewById(R.id.cm_mcontent);
			TextView cm_sender = (TextView) view.findViewById(R.id.cm_sender);
			cm_mcontent.setText(msgBean.getMsg());
			cm_sender.setText(msgBean.getSender());
			return view;
		}

	}
}
