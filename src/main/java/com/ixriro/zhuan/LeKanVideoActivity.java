/*
 * Lists video entries, each row a list of LeKanVideo, fetched page by page with pull-to-refresh.
 * initView sets up the list and then either parses the JSON cached for today or calls
 * requestCommentContents, which starts a new thread that enqueues an OkHttp request. The response
 * callback runs parsJson off the main thread; it stores the page in the shared field date and
 * posts message 3, which the main-thread handler merges into list. Every network or parse failure
 * posts message 1, which ends the loading state with a toast.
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

import com.ixriro.zhuan.adapter.LeKanVideoAdapter;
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

public class LeKanVideoActivity extends Activity {
	/**
	 * Holds the raw JSON of an initial (type 0) load under the key lkvideo.
	 */
	ACache aCache;
	private PullToRefreshListView refreshListView;
	private LeKanVideoAdapter adapter;
	/**
	 * The adapter holds this same list, so it is changed in place; its size becomes the offset of
	 * the next pull-up request.
	 */
	private List<List<LeKanVideo>> list = new ArrayList<List<LeKanVideo>>();
	/**
	 * The page parsed most recently. It is written on the parsing thread and read by the handler
	 * on the main thread.
	 */
	private List<List<LeKanVideo>> date;
	/**
	 * Offset sent as the page parameter: 0 restarts the list, any other value appends.
	 */
	private int page=0;

	private ZProgressHUD progressHUD;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(LeKanVideoActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
				refreshListView.onRefreshComplete();
				progressHUD.dismiss();
				break;
			// Success uses code 3 here, matching what parsJson sends. Any other code except 1
			// falls through to the default case and is ignored.
			case 3:
				if (adapter!=null&&date!=null) {
					// Page 0 replaces the rows; for example, with 15 rows shown a pull-up sets
					// page to 15, and the new rows are added after them.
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
		tv_title.setText("乐看视频");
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
		adapter = new LeKanVideoAdapter(LeKanVideoActivity.this, list);
		refreshListView.setAdapter(adapter);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A visible header means a pull-down, which reloads from offset 0; otherwise the
				// current row count is sent. Both use type 1, so the cache is not touched.
				if (refreshListView.isHeaderShown()) {
					page=0;
					requestCommentContents(1);
				} else {
					page=list.size();
					requestCommentContents(1);
				}
			}
		});
		// Reuse today's cached response if there is one, otherwise fetch and cache it
		Date date=new Date();
		String cTime=Utils.formatData(date);
		// fTime is the day on which a type 0 load last wrote the cache.
		String	fTime=SharePerUtils.getString(LeKanVideoActivity.this, "fTime", "");
		if (!cTime.equals(fTime)) {
			requestCommentContents(0);
		}else {
			String josn=aCache.getAsString("lkvideo");
			if (josn!=null) {
				parsJson(josn);
			}else {
				requestCommentContents(0);	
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
		.setCustomView(R.layout.dialog_lekanshuoming, LeKanVideoActivity.this)
		.setButton1Click(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		})
		.show();
		
	}
	/**
	 * Runs on the main thread for cached JSON and on the OkHttp thread for fresh responses. On a
	 * parse exception message 1 is posted, so the loading state ends.
	 */
	private void  parsJson(String result){
		try {
		
			Gson gson=new Gson();
			LeKan1 lekan= gson.fromJson(result, LeKan1.class);
			// A missing date field leaves date null, so the handler changes nothing; a null or
			// malformed body throws and posts message 1.
			date=lekan.getDate();
			Message msg = handler.obtainMessage();
			msg.what = 3;
			handler.sendMessage(msg);
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
		}
		
	}
	/**
	 * type 0 is the initial load and also stores the body and today's date; type 1 only parses.
	 * page is read when the thread runs.
	 */
	private void requestCommentContents(final int type) {

		new Thread() {
			public void run() {
				String url = "http://www.taskhub.example/tasksystemcontroller/lekanshipin?page="+page;

				Request request = new Request.Builder().url(url).build();
				OkHttpUtil.enqueue(request, new Callback() {

					@Override
					public void onFailure(Request failedRequest, IOException e) {
						handler.sendEmptyMessage(1);
					}

					@Override
					public void onResponse(Response response) throws IOException {
						// On success the whole body is read before parsing. Otherwise the body is
						// closed without being read, and message 1 clears the loading state.
						if (response.isSuccessful()) {

							String result = response.body().string();
							if (type == 0) {
								Date date = new Date();
								String fTime = Utils.formatData(date);
								SharePerUtils.putString(LeKanVideoActivity.this, "fTime",
										fTime);
								// Only the initial load reaches this point, so the cache always
								// holds the response to the request made at creation with page 0.
								aCache.put("lkvideo", result);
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
}
