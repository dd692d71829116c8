/*
 * Shows a ranking list read from the "rich" field of a JSON ranking response, taking the JSON from
 * the ACache entry "loyal" when one exists and otherwise requesting it over HTTP. onResume chooses
 * between the cache and the network, and both paths end in parseJson. parseJson stores the parsed
 * list in the shared field rich and then posts a message to mHandler. The handler copies rich into
 * loyList, which is the list the RichAdapter was built on, and refreshes the view. Tapping a row
 * opens UserInfoActivity for that row's user name.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.UserInfoActivity;
import com.ixriro.zhuan.adapter.RichAdapter;
import com.ixriro.zhuan.entity.BaseRankBean;
import com.ixriro.zhuan.entity.RichEntity;
import com.ixriro.zhuan.util.ACache;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RichFragment extends Fragment {
	ListView listview;
	String ti;
	ACache aCache;
	/**
	 * Holds the most recently parsed ranking. parseJson writes it on whichever thread parses, and
	 * mHandler reads it when its message is delivered.
	 */
	private List<RichEntity> rich;
	private String name;
	private Gson gson;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is read in onCreate so that it is ready before onCreateView passes it to the
		// adapter.
		name = SharePerUtils.getString(getActivity(), "userName", "");
	}

	View parentView;
	/**
	 * This is the adapter's own backing list. It is changed in place with clear and addAll and is
	 * never reassigned, so the adapter keeps seeing the same object.
	 */
	List<RichEntity> loyList = new ArrayList<RichEntity>();
	private RichAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = View.inflate(getActivity(), R.layout.rank_fragment, null);
		// gson and aCache are created here but used in onResume and parseJson, which relies on the
		// fragment lifecycle running onCreateView before onResume.
		gson = new Gson();
		aCache = ACache.get(getActivity());
		listview = (ListView) parentView.findViewById(R.id.ListViewa);
		LinearLayout rank_ggg = (LinearLayout) parentView.findViewById(R.id.rank_ggg);
		AdView adView = new AdView(getActivity(), AdSize.Banner , null);
		AdView.setAppSid(getActivity(), "YOUR_APP_ID");
		AdView.setAppSec(getActivity(), "YOUR_APP_ID");
		rank_ggg.addView(adView);
		adapter = new RichAdapter(getActivity(), loyList, name);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(getActivity(), UserInfoActivity.class);
				// The click position is used directly as an index into loyList.
				intent.putExtra("otherName", loyList.get(position).getName());
				startActivity(intent);
			}
		});
		return parentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			String loyal = aCache.getAsString("loyal");
			if (loyal != null) {
				// On a cache hit the JSON is parsed on the calling thread, with no network access.
				parseJson(loyal);
			} else {
				LoyalThread loyalThread = new LoyalThread();
				Thread thread = new Thread(loyalThread);
				thread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A Handler built with no arguments is bound to the looper of the thread that constructs the
	 * fragment, so handleMessage changes loyList and the adapter there.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message is handled the same way; msg.what is not read.
			loyList.clear();
			loyList.addAll(rich);
			adapter.notifyDataSetChanged();
		}
	};

	void getLoyal(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		Callback callback = new Callback() {

			@Override
			public void onFailure(Request request, IOException arg1) {

			}

			@Override
			public void onResponse(Response response) throws IOException {
				if (response.isSuccessful()) {
					LogUtil.e("ezhuan", "请求loyal数据成功");
					String result = response.body().string();
					// The raw body is cached before it is parsed, so later onResume calls replay
					// the same text even if its rich list turns out to be null.
					aCache.put("loyal", result,3600);
					parseJson(result);
				} else {
					response.body().close();
				}

			}

		};
		OkHttpUtil.enqueue(request, callback);

	}

	private void parseJson(String result) {
		try {
			BaseRankBean rankBean = gson.fromJson(result, BaseRankBean.class);
			rich = rankBean.getRich();
			// With a null list no message is sent, so the handler is only signalled after rich
			// holds a list.
			if (rich == null) return;
			Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 请求 排行 数据 */
	class LoyalThread implements Runnable {

		@Override
		public void run() {
			// A single fixed endpoint is used; the request carries no paging or user parameters.
			String url = "http://www.appserver.example/rank/richRank";
			try {
				getLoyal(url);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
