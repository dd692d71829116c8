/*
 * Same pull-to-refresh content list as the community feed, but it requests type=0 and passes type
 * 0 to CardActivity. Initial load and pull-down ask from offset 0 and replace the list; pull-up
 * sends the current item count as page and appends. A worker thread builds the URL and enqueues
 * the request. The callback parks the parsed batch in date and signals mHandler, which alone
 * changes goodContentList and ends the refresh. Row taps open CardActivity; avatar taps open
 * UserInfoActivity.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.ixriro.zhuan.CardActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.UserInfoActivity;
import com.ixriro.zhuan.adapter.GoodContentAdapter;
import com.ixriro.zhuan.adapter.GoodContentAdapter.OnImgClickListener;
import com.ixriro.zhuan.entity.GoodContent;
import com.ixriro.zhuan.entity.GoodContentList;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase.Mode;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FunFragment extends Fragment {

	private View view;
	private PullToRefreshListView lv;
	private GoodContentAdapter adapter;
	/**
	 * Adapter-backed list; changed only inside handleMessage so updates happen on the handler's
	 * thread.
	 */
	private List<GoodContent> goodContentList = new ArrayList<GoodContent>();
	/**
	 * Batch handed from the network callback to the handler; not cleared after use, so it keeps
	 * the last parsed value.
	 */
	private List<GoodContent> date;
	/**
	 * Offset of already-loaded items rather than a page number; 0 tells the handler to replace the
	 * list.
	 */
	private int page = 0; // 默认就是0

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A pull-down or the first load (page 0) replaces the list; any other page
				// appends. Example: 10 items shown, pull-up sends page=10, and 8 returned items
				// give 18.
				if (page == 0) {
					goodContentList.clear();
				}
				// A null batch still notifies the adapter and stops the spinner without changing
				// the rows.
				if (date != null) {
					goodContentList.addAll(date);
				}

				adapter.notifyDataSetChanged();
				lv.onRefreshComplete();
				break;
			// Reached for message 2 from every failure path; the toast needs an attached activity.
			default:
				lv.onRefreshComplete();
				if (getActivity() != null)
					Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.frag_goodcontent, null);
		initView();
		return view;
	}

	private void initView() {
		lv = (PullToRefreshListView) view.findViewById(R.id.frag_gc_lv);
		adapter = new GoodContentAdapter(getActivity(), goodContentList);
		lv.setAdapter(adapter);
		
		
		/* listview设置下拉 */
		lv.setMode(Mode.BOTH);
		lv.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// isHeaderShown separates pull-down (restart from 0) from pull-up (continue after
				// the loaded items).
				if (refreshView.isHeaderShown()) {// 下拉
					page = 0;
					GoodContentThread contentThread = new GoodContentThread();
					Thread thread = new Thread(contentThread);
					thread.start();
				} else {
					// On an empty list this yields 0, which the handler treats as a replace.
					page = goodContentList.size();
					GoodContentThread contentThread = new GoodContentThread();
					Thread thread = new Thread(contentThread);
					thread.start();
				}
			}

		});
		
		/* 设置listview点击事件 */
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Click positions include one row ahead of the data (position 1 is index 0);
				// onImgClick positions come from the adapter and need no shift.
				GoodContent goodContent = goodContentList.get(position - 1);
				Intent intent = new Intent();
				intent.setClass(getActivity(), CardActivity.class);
				intent.putExtra("time", goodContent.getTime());
				intent.putExtra("title", goodContent.getName());
				intent.putExtra("url", goodContent.getUrl());
				intent.putExtra("name", goodContent.getUsername());
				intent.putExtra("img", goodContent.getImage());
				intent.putExtra("id", goodContent.getId());
				intent.putExtra("type", 0);
				startActivity(intent);

			}

		});
	
		/* 点击头像以后 */
		adapter.setOnImgClickListener(new OnImgClickListener() {
			@Override
			public void onImgClick(int position) {
				GoodContent goodContent = goodContentList.get(position);
				Intent intent = new Intent(getActivity(),UserInfoActivity.class);
				intent.putExtra("otherName", goodContent.getUsername());
				startActivity(intent);
			}
		});
		
		// Initial request with page still 0.
		GoodContentThread contentThread = new GoodContentThread();
		Thread thread = new Thread(contentThread);
		thread.start();
	}

	class GoodContentThread implements Runnable {
		@Override
		public void run() {
			// page is captured here; the handler rereads it when the reply comes, so the latest
			// refresh decides clear or append.
			String url = "http://www.content-host.example/shequController/find_wonderful_content?type=0&page=" + page;
			try {
				getContent(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void getContent(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
	    OkHttpUtil.enqueue(request, new Callback(){
        	@Override
			public void onResponse(Response response) throws IOException {
        		Gson gson = new Gson();
        		// The success branch closes the body in its finally after parsing; the non-success
        		// branch closes it explicitly before signalling failure.
        		if (response.isSuccessful()) {
        			try {
        				/* 得到完整数据 */
        				GoodContentList content = gson.fromJson(response.body().charStream(), GoodContentList.class);
        				date = content.getDate();
        				Message msg = mHandler.obtainMessage();
        				msg.what = 1;
        				mHandler.sendMessage(msg);
        			} catch (Exception e) {
        				e.printStackTrace();
        				Message msg = mHandler.obtainMessage();
        				msg.what = 2;
        				mHandler.sendMessage(msg);
        			} finally {
        				response.body().close();
        			}
        		} else {
        			response.body().close();
        			Message msg = mHandler.obtainMessage();
        			msg.what = 2;
        			mHandler.sendMessage(msg);
        		}
			}

			@Override
			public void onFailure(Request request, IOException e) {
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				mHandler.sendMessage(msg);
				
			}
        });     	
	}

}
