/*
 * Shows a pull-to-refresh list of joke entries, each row a list of LeKanVideo, loaded page by page
 * from a server endpoint. onCreate shows a progress HUD and calls initView, which sets up the list
 * and then either parses the JSON cached for today or calls initData. initData builds the request
 * on a new thread, and OkHttp calls back on its own thread, where parsJson decodes the body into
 * the shared field date and posts message 2. The handler belongs to the main thread because the
 * activity is created there, so it updates list and ends the refresh on that thread; message 1
 * ends it with a toast instead.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.LeKanJokeAdapter;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.LeKan1;
import com.ixriro.zhuan.entity.LeKanVideo;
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

public class LeKanJokeActivity extends Activity {
	/**
	 * Holds the raw JSON of an initial (type 0) load under the key lkjoke.
	 */
	ACache aCache;
	private PullToRefreshListView refreshListView;
	private LeKanJokeAdapter adapter;

	private ZProgressHUD progressHUD;
	/**
	 * The adapter holds this same list, so it is changed in place and never replaced; each element
	 * is one row's list of videos.
	 */
	private List<List<LeKanVideo>> list = new ArrayList<List<LeKanVideo>>();
	/**
	 * The page parsed most recently. parsJson writes it on whichever thread did the parsing, and
	 * the handler reads it on the main thread.
	 */
	private List<List<LeKanVideo>> date;
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(LeKanJokeActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
				refreshListView.onRefreshComplete();
				progressHUD.dismiss();
				break;
			case 2:
				// The list changes only when the adapter exists and parsing produced a non-null
				// page.
				if (adapter!=null&&date!=null) {
					// For the first load or a pull-down, page is 0, so the old rows are replaced;
					// any other offset appends the new rows after them.
					if (page==0) {
						list.clear();
					}
					list.addAll(date);
					adapter.notifyDataSetChanged();
					refreshListView.onRefreshComplete();
					progressHUD.dismissWithSuccess("加载完成");
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Offset sent as the page query parameter: 0 for a fresh list, otherwise the current row
	 * count, so with 10 rows a pull-up requests page=10.
	 */
	private int page=0;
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
	private void initView() {
		TextView tv_title=(TextView) findViewById(R.id.title);
		tv_title.setText("乐看笑话");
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
		adapter = new LeKanJokeAdapter(LeKanJokeActivity.this, list);
		refreshListView.setAdapter(adapter);
		// BOTH turns on pull-down refresh from the header and pull-up loading from the footer.
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A visible header means a pull-down, which restarts at offset 0; otherwise it is
				// a pull-up that continues after the existing rows. Both use type 1, so the cache
				// is left unchanged.
				if (refreshView.isHeaderShown()) {
					page=0;
					initData(1);
				} else {
					page=list.size();
					initData(1);
				}
			}
		});
		// Reuse today's cached response if there is one, otherwise fetch and cache it
		Date date=new Date();
		String cTime=Utils.formatData(date);
		// jTime is the day on which a type 0 load last wrote the cache.
		String	jTime=SharePerUtils.getString(LeKanJokeActivity.this, "jTime", "");
		if (!cTime.equals(jTime)) {
			initData(0);
		}else {
			String json=aCache.getAsString("lkjoke");
			if (json!=null) {
				parsJson(json);
			}else {
				initData(0);	
			}
		}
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
		.setCustomView(R.layout.dialog_lekanshuoming, LeKanJokeActivity.this)
		.setButton1Click(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		})
		.show();
		
	}
	/**
	 * type 0 marks the initial load, which also stores the body and today's date; type 1 only
	 * parses. The thread reads page when it runs, so the value set by the latest gesture is used.
	 */
	public void initData(final int type) {

		new Thread() {
			public void run() {
				String url = "http://www.taskhub.example/tasksystemcontroller/lekanxiaohua?page="+page;

				Request request = new Request.Builder().url(url).build();
				OkHttpUtil.enqueue(request, new Callback() {

					@Override
					public void onFailure(Request failedRequest, IOException e) {
						handler.sendEmptyMessage(1);

					}

					@Override
					public void onResponse(Response response) throws IOException {
						// A non-success status reports failure through message 1, and the body is
						// read only when the status is a success.
						if (!response.isSuccessful()) {
							handler.sendEmptyMessage(1);
						}
						if (response.isSuccessful()) {

							String result = response.body().string();
							if (type == 0) {
								Date date = new Date();
								String fTime = Utils.formatData(date);
								SharePerUtils.putString(LeKanJokeActivity.this, "jTime",
										fTime);
								aCache.put("lkjoke", result);
							}
							parsJson(result);

						}

					}

				});

			};
		}.start();

	}
	/**
	 * Called on the main thread for cached JSON and on the OkHttp callback thread for fresh
	 * responses. On any parse exception message 1 is posted, so the list stays as it is and the
	 * loading state ends.
	 */
	private void  parsJson(String result){
		try {
		
			Gson gson=new Gson();
			LeKan1 lekan= gson.fromJson(result, LeKan1.class);
			// The rows come from getDate; if the JSON lacks them, date becomes null and the
			// handler leaves the list as it is.
			date=lekan.getDate();
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
		
	}
}
