/*
 * Shows one user's circle items as a list under a header with that user's name and avatar, and
 * loads more items when the list is pulled from its end. Each load runs UserCircleThread on a new
 * thread, which builds the request URL and passes it to getUserCircle. The response callback hands
 * the parsed list to mHandler as message 1. The handler appends the items, refreshes the adapter
 * and clears loading, which guards against overlapping loads. The failure paths also send message
 * 1, so the guard is released.
 */
package com.ixriro.zhuan;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.UserCircleAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.Circle;
import com.ixriro.zhuan.entity.CircleList;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.view.CircleImageView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

//用户私密圈
public class UserCircleActivity extends BaseActivity {

	private CircleImageView image;
	private TextView ucName;
	private PullToRefreshListView lv;
	private UserCircleAdapter adapter;
	/**
	 * Backs the adapter; items are only appended, and its size doubles as the paging offset sent
	 * to the server.
	 */
	private List<Circle> list = new ArrayList<Circle>();
	private List<Circle> date;
	private String name,img;//用户名、头像
	/**
	 * Set before a request starts and cleared by mHandler, so a new pull is ignored while a
	 * request is running.
	 */
	private boolean loading;//是否正在加载
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_usercircle);
		name = getIntent().getStringExtra("name");
		img = getIntent().getStringExtra("img");
	}

	@Override
	public void initViews() {
		lv = (PullToRefreshListView)findViewById(R.id.uc_lv);
		ListView listView = lv.getRefreshableView();
		View head = View.inflate(this, R.layout.head_usercircle, null);
		listView.addHeaderView(head);
		
		image = (CircleImageView)head.findViewById(R.id.uc_img);
		ucName = (TextView)head.findViewById(R.id.uc_name);
		
		new TitleBuilder(this).setTitleText("私密圈").setLeftImage(R.drawable.leftarrow).setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		}).build();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		ucName.setText(name);
		ImageLoader.loadImage(this, img, image);
		adapter = new UserCircleAdapter(this, list);
		// Only a pull at the bottom of the list triggers onRefresh, which makes it a load-more
		// action rather than a reload.
		lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (loading) {
					return;
				}
				loading = true;
				UserCircleThread circleThread = new UserCircleThread();
				Thread thread = new Thread(circleThread);
				thread.start();
			}
		});
		lv.setAdapter(adapter);

		// The first page is requested with loading already set, so a pull during that request is
		// dropped.
		loading = true;
		UserCircleThread circleThread = new UserCircleThread();
		Thread thread = new Thread(circleThread);
		thread.start();
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				@SuppressWarnings("unchecked")
				List<Circle> data = (List<Circle>) msg.obj;
				// msg.obj is null when a failure path sent an empty message; nothing is appended
				// then, but the refresh indicator is still stopped.
				if(adapter!=null&&data!=null){
					list.addAll(data);
					adapter.notifyDataSetChanged();
				}
				loading = false;
				lv.onRefreshComplete();
				break;
			}
		}
	};
	
	class UserCircleThread implements Runnable{
		@Override
		public void run() {
			try {
				// page is the number of items already loaded; for example, after two pages of 10
				// the next request sends page=20.
				String url = "http://www.app-server.example/shequController/find_user_simi?username="+URLEncoder.encode(name, "UTF-8")+"&page="+list.size();
				getUserCircle(url);
			} catch (IOException e) {
				e.printStackTrace();
				// The failure is reported as an empty message 1 so that loading is reset.
				mHandler.sendEmptyMessage(1);
			}
		}
	}
	
	void getUserCircle(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {

				Gson gson = new Gson();
				if (response.isSuccessful()) {
					CircleList bean = gson.fromJson(response.body()
							.charStream(), CircleList.class);
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.obj = bean.getDate();
					mHandler.sendMessage(msg);
				} else {
					// A non-success response closes the body and sends an empty message, which
					// releases loading.
					response.body().close();
					mHandler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				mHandler.sendEmptyMessage(1);
			}
		});
	}
}
