/*
 * Fetches picture entries page by page. The handler keeps all list changes on the main thread:
 * parsJson runs on the OkHttp callback thread or during setup, stores the parsed page in the
 * shared field date and posts message 2. The handler then merges date into list, replacing the
 * rows when page is 0 and appending them otherwise, and dismisses the HUD and the refresh
 * indicator; message 1 dismisses both with a toast. A row tap first starts uploadPic, whose
 * request runs on its own thread, and then opens the detail screen.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.LeKanPictureAdapter;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.LeKan1;
import com.ixriro.zhuan.entity.LeKanPictureBean;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase.Mode;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.ACache;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.ixriro.zhuan.zprogress.ZProgressHUD;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Pull-to-refresh list of pictures, loaded from the server or from the cache entry "lkpicture"
 * when "pTime" equals today's formatted date. Tapping a row records a click and opens the item in
 * LeKanJokeWebViewActivity.
 */
public class LeKanPictureActivity extends Activity {
	/**
	 * Holds the raw JSON of a type 0 load under the key lkpicture.
	 */
	ACache aCache;
	private PullToRefreshListView refreshListView;
	private LeKanPictureAdapter adapter;
	/**
	 * The adapter's backing list, changed in place. Its size also serves as the offset of the next
	 * page.
	 */
	private List<LeKanPictureBean> list = new ArrayList<LeKanPictureBean>();
	/**
	 * The page parsed most recently. parsJson sets it off the main thread, and the handler uses
	 * it.
	 */
	private List<LeKanPictureBean> date;
	/**
	 * Offset sent as the page parameter, where 0 means a fresh list.
	 */
	private int page=0;

	private ZProgressHUD progressHUD;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(LeKanPictureActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
				progressHUD.dismiss();
				refreshListView.onRefreshComplete();
				break;
			case 2:
				if (adapter!=null&&date!=null) {
					// With page 0, for example after a pull-down, the old rows are replaced; with
					// page 20 the new rows follow the existing 20.
					if (page==0) {
						list.clear();
					}
					list.addAll(date);
					adapter.notifyDataSetChanged();
					progressHUD.dismissWithSuccess("加载完成");
					refreshListView.onRefreshComplete();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lekanvedio);
		aCache = ACache.get(this);
		progressHUD = new ZProgressHUD(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(2);
		progressHUD.show();
		initView();
	}
	private void showDialog(){
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(this);
		dialogBuilder
		.withTitle("分享有奖")
		.withTitleColor("#ffffffff")
		.withDividerColor("#11000000")
		.withDialogColor("#ffffffff")
		.isCancelableOnTouchOutside(true)
		.withDuration(700)
		.withEffect(Effectstype.RotateLeft)
		.withButton1Text("了解")
		.setCustomView(R.layout.dialog_lekanshuoming, LeKanPictureActivity.this)
		.setButton1Click(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		})
		.show();
		
	}
	private void initView() {
		TextView tv_title=(TextView) findViewById(R.id.title);
		tv_title.setText("乐看美图");
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		LinearLayout  shuoming=(LinearLayout) findViewById(R.id.lkshuoming);
		shuoming.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		setting_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refreshListView = (PullToRefreshListView)this.findViewById(R.id.lv_lekanvideo);
		adapter = new LeKanPictureAdapter(LeKanPictureActivity.this, list);
		refreshListView.setAdapter(adapter);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// refreshListView is the same view that is passed in as refreshView, so a visible
				// header means a pull-down and a reload from offset 0. A pull-up sends the current
				// row count. Both use type 1, so the cache keeps the first page.
				if (refreshListView.isHeaderShown()) {
					page=0;
					initData(1);
				} else {
					page=list.size();
					initData(1);
				}
			}
		});
		refreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				// position is offset by one for the pull-to-refresh header
				LeKanPictureBean videoBean=list.get(position-1);
				Intent intent=new Intent();
				intent.putExtra("url", videoBean.getUrl());
				intent.putExtra("typelekan", videoBean.getTypelekan());
				intent.putExtra("contentname", videoBean.getName());
				intent.putExtra("id", videoBean.getId());
				intent.putExtra("imgurl", videoBean.getImage());
				intent.putExtra("hclickzan", videoBean.getHclickzan());
				intent.setClass(LeKanPictureActivity.this, LeKanJokeWebViewActivity.class);
				// The click is recorded by an asynchronous request and the result is ignored, so
				// the detail screen starts without waiting for it.
				uploadPic(videoBean.getId());
				startActivity(intent);
				
			}
		});
		// Reuse today's cached response if there is one, otherwise fetch and cache it
		Date date=new Date();
		String cTime=Utils.formatData(date);
		// pTime is the day on which a type 0 load last filled the cache.
		String pTime=SharePerUtils.getString(LeKanPictureActivity.this, "pTime", "");
		if (!cTime.equals(pTime)) {
			initData(0);	
		}else {
			String json=aCache.getAsString("lkpicture");
			if (json!=null) {
				parsJson(json);
			}else {
				initData(0);	
			}
		}
	}
	/**
	 * Sends the item id to the click-count endpoint. Both callbacks are empty, so a failure has no
	 * visible effect and the response is not read.
	 */
	private void uploadPic(final String id){
		new Thread() {
			public void run() {
				String url = "http://www.taskhub.example/tasksystemcontroller/recordClicknum?id="+id;
				 final Request request = new Request.Builder().url(url).build();
				OkHttpUtil.enqueue(request, new Callback() {

					@Override
					public void onFailure(Request failedRequest, IOException e) {

					}

					@Override
					public void onResponse(Response response) throws IOException {

					}
				});
			};
		}.start();
		
	}
	/**
	 * type 0 is the initial load and also caches the body with today's date; type 1, used by the
	 * pull gestures, only parses. page is read when the thread runs, so it reflects the latest
	 * gesture.
	 */
	private void initData(final int type) {

		new Thread() {
			public void run() {
				String url = "http://www.taskhub.example/tasksystemcontroller/lekanmeitu?page="+page;

				Request request = new Request.Builder().url(url).build();
				OkHttpUtil.enqueue(request, new Callback() {

					@Override
					public void onFailure(Request failedRequest, IOException e) {
						handler.sendEmptyMessage(1);
					}

					@Override
					public void onResponse(Response response) throws IOException {
						// On success the whole body is read as a string. Otherwise the body is
						// closed without being read, and message 1 ends the loading state.
						if (response.isSuccessful()) {

							String result = response.body().string();
							// Only the initial load updates pTime and the cached JSON, so a page
							// loaded later by a pull-up never replaces the first page in the
							// cache.
							if (type == 0) {
								Date date = new Date();
								String fTime = Utils.formatData(date);
								SharePerUtils.putString(LeKanPictureActivity.this, "pTime",
										fTime);
								aCache.put("lkpicture", result);
							}
							parsJson(result);

						} else {
							response.body().close();
							handler.sendEmptyMessage(1);
						}

					}

				});

			};
		}.start();

	}
	/**
	 * Unlike the other pages, this reads getData. It runs on the main thread for cached JSON and
	 * on the OkHttp thread for fresh responses. On a parse exception message 1 is posted, so the
	 * loading state ends.
	 */
	private void parsJson(String result){
		try {
			Gson gson=new Gson();
			LeKan1 lekan=gson.fromJson(result, LeKan1.class);
			// If the data field is missing, date is left null and the handler skips the update.
			date=lekan.getData();
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
		}
		
	}

}
