/*
 * Shows a pull-to-refresh list of content items, fetched page by page over HTTP and appended to
 * goodContentList, which backs the GoodContentAdapter. Pulling the header resets the offset held
 * in page to 0, while pulling the footer sets page to the number of items already loaded. Each
 * refresh starts a thread that queues a request whose URL carries the current page value. The
 * OkHttp callback parses the body into the field date and posts either what=1 (success) or what=2
 * (failure) to mHandler. The handler clears the list first when page is 0, appends the new items,
 * and ends the refresh animation. Row clicks open CardActivity with the item's details, and image
 * clicks open UserInfoActivity for the item's author.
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
import android.widget.Toast;

import com.ixriro.zhuan.CardActivity;
import com.ixriro.zhuan.R;
import com.ixriro.zhuan.UserInfoActivity;
import com.ixriro.zhuan.adapter.GoodContentAdapter;
import com.ixriro.zhuan.entity.GoodContent;
import com.ixriro.zhuan.entity.GoodContentList;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoulFragment extends Fragment {
	private View view;
	private PullToRefreshListView lv;
	private List<GoodContent> goodContentList = new ArrayList<GoodContent>();
	private GoodContentAdapter adapter;
	/**
	 * Holds the last successfully parsed page. The callback thread writes it and mHandler reads
	 * it.
	 */
	private List<GoodContent> date;
	/**
	 * This is an item offset rather than a page index. For example, with 20 items loaded, a footer
	 * pull sends page=20, and a header pull sends page=0.
	 */
	private int page = 0;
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
		// BOTH turns on the header pull (reload) and the footer pull (load more), which onRefresh
		// tells apart by isHeaderShown.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(refreshView.isHeaderShown()){
					// page must be set before the thread starts, because the URL is built from it
					// inside run.
					page = 0;
					GoodContentThread contentThread = new GoodContentThread();
					Thread thread = new Thread(contentThread);
					thread.start();
				}else{
					page = goodContentList.size();
					GoodContentThread contentThread = new GoodContentThread();
					Thread thread = new Thread(contentThread);
					thread.start();
				}
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is shifted down by one before indexing goodContentList, so position
				// 1 maps to element 0.
				GoodContent goodContent = goodContentList.get(position-1);
				Intent intent = new Intent();
				intent.setClass(getActivity(), CardActivity.class);
				intent.putExtra("time", goodContent.getTime());
				intent.putExtra("title", goodContent.getName());
				intent.putExtra("url", goodContent.getUrl());
				intent.putExtra("name", goodContent.getUsername());
				intent.putExtra("img", goodContent.getImage());
				intent.putExtra("id", goodContent.getId());
				// This is a fixed type value of 1 that is passed to CardActivity along with the
				// item fields.
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		});
		
		adapter.setOnImgClickListener(new GoodContentAdapter.OnImgClickListener() {
			
			@Override
			public void onImgClick(int position) {
				// Unlike row clicks, the adapter's position is used here as an unshifted index.
				GoodContent goodContent = goodContentList.get(position);
				Intent intent = new Intent(getActivity(),UserInfoActivity.class);
				intent.putExtra("otherName", goodContent.getUsername());
				startActivity(intent);
			}
		});
		// 获取 数据
		GoodContentThread contentThread = new GoodContentThread();
		Thread thread = new Thread(contentThread);
		thread.start();
	}
	/* 请求 精彩内容 数据 */
	class GoodContentThread implements Runnable {

		@Override
		public void run() {
			// The URL is built when run executes, so it uses whatever page holds at that moment.
			String url = "http://www.appserver.example/" + "shequController/find_wonderful_content?type=1&page="+page;
			try {
				getContent(url);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	void getContent(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		Callback callback = new Callback() {

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				// Every failure path posts what=2, which the handler treats as failure through its
				// default branch.
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					try {

						// The body is parsed straight from its character stream without first
						// reading it into a string.
						final GoodContentList contentList = gson.fromJson(
								response.body().charStream(),
								GoodContentList.class);
						date = contentList.getDate();
						// If the parsed list is null, this size call throws, and the catch block
						// then reports failure with what=2.
						System.out.println("date.size() : "+date.size());
						Message msg = mHandler.obtainMessage();
						msg.what =1;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						Message msg = mHandler.obtainMessage();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} finally {
						// The finally block closes the body on both the parse-success and
						// parse-failure paths.
						response.body().close();
					}

				} else {
					response.body().close();
					Message msg = mHandler.obtainMessage();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}

			}

		};
		OkHttpUtil.enqueue(request, callback);

	}

	
	/**
	 * Bound to the looper of the constructing thread, this handler keeps all list and view changes
	 * off the OkHttp callback thread.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				 // The clear happens at delivery time, so a header refresh replaces the old items
				 // instead of appending to them.
				 if(page==0){
					 goodContentList.clear();
				 }
				 
				if (date != null && adapter != null) {
					goodContentList.addAll(date);
					adapter.notifyDataSetChanged();
				}
				// Both branches call onRefreshComplete, so the pull indicator is dismissed whether
				// the load succeeds or fails.
				lv.onRefreshComplete();
				break;

			default:
				lv.onRefreshComplete();
				// The check skips the toast when the fragment is no longer attached and
				// getActivity returns null.
				if (getActivity() != null)
					Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
			
		};
	};
	
}
