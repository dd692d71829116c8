/*
 * Shows the signed-in user's system messages in a list under a banner ad, refetching them from the
 * server each time the fragment resumes. The user name is read once in onCreate and sent as a
 * query parameter. The HTTP callback replaces the contents of the shared list and posts message 1
 * to the handler. The handler then runs initData, which attaches a fresh adapter and click
 * listener. Adapter rows and click positions both index that same list, so tapping a row opens the
 * detail screen for that message.
 */
package com.ixriro.zhuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.MessageDetailActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.entity.MessageBean;
import com.ixriro.zhuan.entity.PushBean;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class SysMsgFragment extends Fragment implements View.OnClickListener {
	private View view;
	private ListView message_lv;
	private AdView adView;
	private String name;
	private MessageAdapter adapter;
	private List<MessageBean> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once at creation, so a user change takes effect only when the fragment is
		// recreated; the empty default still produces a request, just with an empty name
		// parameter.
		name = SharePerUtils.getString(getActivity(), "userName", "");
		// Created before onResume can trigger the first fetch, and never reassigned, so the
		// callback and the adapter always share this one instance.
		list = new ArrayList<MessageBean>();
		LogUtil.i("SystemFragment", "oncreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run after this inflate because it looks its widgets up in this view.
		view = View.inflate(getActivity(), R.layout.activity_message, null);
		LogUtil.i("SystemFragment", "onCreateView");
		initView();
		return view;
	}

	/**
	 * Runs from the handler after every successful fetch, so each refresh replaces the adapter
	 * rather than notifying the old one.
	 */
	private void initData() {
		adapter = new MessageAdapter();
		message_lv.setAdapter(adapter);
		message_lv.setOnItemClickListener(new MessageItemClickListener());
	}
	@Override
	public void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate re-pulls messages whenever the user returns to
		// this screen.
		requeMessage();
		LogUtil.i("SystemFragment", "onResume");
	}

	private void initView() {
		message_lv = (ListView) view.findViewById(R.id.message_lv);
		LinearLayout gg1 = (LinearLayout) view.findViewById(R.id.gg1);
		// 创建广告View
		adView = new AdView(getActivity(), AdSize.Banner, null);
		AdView.setAppSid(getActivity(), "YOUR_APP_SID");
		AdView.setAppSec(getActivity(), "YOUR_APP_SID");
		// The ad view is added to the gg1 container in the layout, not to the list.
		gg1.addView(adView);
		gg1.setOnClickListener(this);
	}

	// 请求消息数据
	private void requeMessage() {
		new Thread() {
			public void run() {
				HttpUtils utils = new HttpUtils();
				utils.configCurrentHttpCacheExpiry(60);
				// Uri.encode escapes the name so spaces or reserved characters cannot break the
				// query string.
				utils.send(
						HttpRequest.HttpMethod.GET,
						"http://www.app-server.example/points/tuisong?name=" + Uri.encode(name),
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								Gson gson = new Gson();
								PushBean pushBean = gson.fromJson(
										responseInfo.result, PushBean.class);
								// Gson yields null for an empty body, in which case the current
								// list is left as it is.
								if (pushBean == null) {
									return;
								}
								List<MessageBean> msgList = pushBean
										.getTuisong();
								if (msgList != null) {
									// Clearing and refilling in place keeps the instance the
									// adapter reads, rather than swapping the reference.
									list.clear();
									list.addAll(msgList);
									handler.obtainMessage(1).sendToTarget();
								}
							}
						});

			};
		}.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	private class MessageAdapter extends BaseAdapter {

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
			View view = null;
			MessageHolder holder = null;
			// Standard row recycling: a new row is inflated only when no recycled view is offered,
			// and its looked-up children are cached in the tag.
			if (convertView == null) {
				view = View.inflate(getActivity(), R.layout.item, null);
				holder = new MessageHolder();
				holder.msg_content = (TextView) view
						.findViewById(R.id.msg_content);
				holder.msg_time = (TextView) view.findViewById(R.id.msg_time);
				holder.msg_title = (TextView) view.findViewById(R.id.msg_title);
				holder.msg_statue = (ImageView) view
						.findViewById(R.id.msg_statue);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (MessageHolder) view.getTag();
			}
			MessageBean messageBean = list.get(position);
			holder.msg_content.setText(messageBean.getContents());
			holder.msg_title.setText(messageBean.getContentsname());
			holder.msg_time.setText(messageBean.getTime());
			int iskan = messageBean.getIskan();
			// A read flag of zero picks one mail icon and any other value picks the other.
			if (iskan == 0) {
				holder.msg_statue.setBackgroundResource(R.drawable.wemail);
			} else {
				holder.msg_statue.setBackgroundResource(R.drawable.yemail);
			}
			return view;
		}

		/**
		 * Holds each row's child views so recycled rows skip repeated findViewById calls.
		 */
		class MessageHolder {
			TextView msg_title;
			TextView msg_content;
			TextView msg_time;
			ImageView msg_statue;
		}
	}

	private class MessageItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
				long arg3) {
			// The position indexes the shared list directly, which matches the rows because
			// getCount and getView read the same list.
			MessageBean messageBean = list.get(postion);
			Intent intent = new Intent();
			intent.setClass(getActivity(), MessageDetailActivity.class);
			intent.putExtra("title", messageBean.getContentsname());
			intent.putExtra("content", messageBean.getContents());
			intent.putExtra("time", messageBean.getTime());
			intent.putExtra("name", name);
			intent.putExtra("id", messageBean.getId());
			intent.putExtra("flag", messageBean.getFlag());
			startActivity(intent);
		}

	}

	/**
	 * Built as a field on the thread creating the fragment, so its handleMessage runs on that
	 * thread's looper, which is where list views may be touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initData();
				break;

			default:
				break;
			}
		};
	};
}
