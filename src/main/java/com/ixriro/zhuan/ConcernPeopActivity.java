/*
 * Shows the users the current user follows, loaded page by page from the server. initData attaches
 * an adapter over the shared list and starts ConcernThread on a new thread. ConcernThread builds
 * the query URL from the stored user name and the list's current size, then getConcern sends it
 * through OkHttpUtil. The OkHttp callback stores the parsed page in the date field and posts
 * message 1 to mHandler, which appends the page on the main thread and ends the refresh spinner.
 * Tapping a row's concern control opens ChatActivity for that user.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ixriro.zhuan.adapter.ConcernPeopAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.Attention;
import com.ixriro.zhuan.entity.AttentionList;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注的人
 */
public class ConcernPeopActivity extends BaseActivity {
	/**
	 * Pull-to-refresh list; it is set to PULL_FROM_END below, so pulling at the bottom loads the
	 * next page.
	 */
	private PullToRefreshListView lv;
	/**
	 * Backing list shared with the adapter; only mHandler appends to it, and its size is sent as
	 * the page parameter.
	 */
	private List<Attention> list=new ArrayList<Attention>();
	private ConcernPeopAdapter adapter;
	private String name;
	/**
	 * Last page returned by the server, written on the OkHttp callback thread and read by
	 * mHandler; null means the request failed or the response was unsuccessful.
	 */
	private List<Attention> date;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_myfans);
		// Stored user name, or empty if none is saved; it is placed in the request URL.
		name=SharePerUtils.getString(this, "userName", "");
	}

	@Override
	public void initViews() {
		lv = (PullToRefreshListView)findViewById(R.id.fans_lv);
		new TitleBuilder(this)
				.setTitleText("关注的人")
				.setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).build();
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initData() {
		adapter = new ConcernPeopAdapter(this,list);
		lv.setAdapter(adapter);
		adapter.setOnConcernListener(new ConcernPeopAdapter.OnCListener() {
			
			@Override
			public void onConcern(int postion) {
				// postion indexes the same list the adapter displays.
				Attention date=list.get(postion);	
				Intent intent=new Intent();		
							//服务器中取出
							intent.setClass(ConcernPeopActivity.this, ChatActivity.class);
							// Passes the followed user's object and image to ChatActivity, with
							// the type fixed to "offline".
							intent.putExtra("uname",date.getObject());
							intent.putExtra("type", "offline");
							intent.putExtra("uimg", date.getImg());//需要获取到对方图片
							startActivity(intent);
			}
		});
		lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Each pull starts a fresh thread that requests the page after the items already
				// loaded.
				ConcernThread concernThread=new ConcernThread();
				Thread thread=new Thread(concernThread);
				thread.start();
		}
		});	
		// First load, started as soon as the data is initialised.
		ConcernThread concernThread=new ConcernThread();
		Thread thread=new Thread(concernThread);
		thread.start();
	}
	
	class ConcernThread implements Runnable{

		@Override
		public void run() {
			// The page value is the item count, not a page number; for example, after 10 items are
			// loaded it sends page=10. Uri.encode escapes the name for the query string.
			String url = "http://www.app-server.example/shequController/find_attention_byusername?username="
					+ Uri.encode(name) + "&page=" + list.size();
		
				try {
					getConcern(url);
				} catch (IOException e) {
					e.printStackTrace();
				}
								
			
			
		}

}
	
	 /**
	  * Builds a GET request and hands it to OkHttpUtil.enqueue. The result arrives on a background
	  * thread, so it reaches the UI only through mHandler.
	  */
	 void getConcern(String url) throws IOException{
		 Request request = new Request.Builder().url(url).build();
			OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

				@Override
				public void onResponse(Response arg0) throws IOException {
					Gson gson = new Gson();
		        
					if (arg0.isSuccessful()) {  
							
						// Parses the response body stream directly into an AttentionList.
						AttentionList  attentionlist = gson.fromJson(arg0.body().charStream(),AttentionList.class);
							date = attentionlist.getDate();
					} else {
						date = null;
					}
					// Message 1 is sent on success and on failure alike, so the refresh indicator
					// is always completed.
					Message msg=mHandler.obtainMessage();
					msg.what=1;
					mHandler.sendMessage(msg);
				}
				@Override
				public void onFailure(Request arg0, IOException arg1) {
					date = null;
					Message msg=mHandler.obtainMessage();
					msg.what=1;
					mHandler.sendMessage(msg);
				}
			});
		 
	   }
	 /**
	  * A Handler created with no arguments binds to the looper of the thread building the
	  * activity, which is the main thread, so list and view changes happen there.
	  */
	 private Handler mHandler=new Handler(){
		 @Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				
				case 1:
					// When a load fails, date is null, so nothing is appended but the refresh
					// still ends.
					if(date!=null){
					list.addAll(date);					
				    adapter.notifyDataSetChanged();
					}
					lv.onRefreshComplete();
				default:
			}}};

}
