/*
 * Lists the stored user's conversations from the local MsgDb and opens ChatActivity when one is
 * tapped. queryMessage reads the rows on a background thread into isList and signals mHandler,
 * which copies them into the adapter's list on the main thread. onResume reloads the list and
 * registers an IMUpdateUtil listener that reloads again whenever an update arrives while the view
 * is visible. onStop releases that receiver, so updates are received only between resume and stop.
 */
package com.ixriro.zhuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixriro.zhuan.ChatActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.adapter.ChatAdapter;
import com.ixriro.zhuan.entity.MsgBean;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.IMUpdateUtil;
import com.ixriro.zhuan.util.SharePerUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment {

	private View view;
	private ListView lv;
	private MsgDb db;
	private List<MsgBean> list=new ArrayList<MsgBean>();
	private ChatAdapter adapter;
	/**
	 * Snapshot from the last database query. It is written on a worker thread and copied into list
	 * by mHandler.
	 */
	private List<MsgBean> isList;
	private String name;
	private IMUpdateUtil updateUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view =View.inflate(getActivity(), R.layout.frag_chat, null);
			db = new MsgDb(getActivity());
			name = SharePerUtils.getString(getActivity(),"userName" ,"");
		initView();
		initData();
		return view;
	}

	private void initView() {
		lv = (ListView) view.findViewById(R.id.chat_lv);
	}
	private void initData() {
		adapter = new ChatAdapter(getActivity(), list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Declared final so the background thread below can use it.
				final MsgBean msgBean = list.get(position);
				Intent intent=new Intent();
				intent.setClass(getActivity(), ChatActivity.class);
				intent.putExtra("uname", msgBean.getSessionid());
				intent.putExtra("type", "offline");
				intent.putExtra("uimg", msgBean.getTximg());
				startActivity(intent);
				
				// Runs db.update for the sender off the main thread, so the tap does not wait on
				// the database.
				new Thread(){
					public void run() {
						db.update(msgBean.getSender());
				}
				}.start();
				
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		queryMessage();
		// A new IMUpdateUtil is created on every resume; destoryReceiver in onStop pairs with it.
		updateUtil = new IMUpdateUtil(getActivity());
		updateUtil.setOnIMUpdateListener(new IMUpdateUtil.OnIMUpdateListener() {
			
			@Override
			public void onUpdate() {
				if (view.getVisibility() == View.VISIBLE) {
					queryMessage();
				}
			}
		});
	}
	private void queryMessage() {
		new Thread(){
			public void run() {
				try {
					// Any exception here is only logged and no message is sent, so the list keeps
					// its previous contents.
					isList = db.findNoAll(name);
					Message msg = mHandler.obtainMessage();
					msg.what=1;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			};
		}.start();
	}
	@Override
	public void onStop() {
		super.onStop();
		if (updateUtil != null) {
			updateUtil.destoryReceiver();
		}
	}
	
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (isList != null && adapter != null) {
					// Clearing before addAll replaces the rows instead of appending duplicates on
					// each reload.
					list.clear();
					list.addAll(isList);
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	};
}
