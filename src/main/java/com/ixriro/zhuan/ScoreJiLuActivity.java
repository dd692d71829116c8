/*
 * Shows the user's points history as a pull-to-refresh list of records, with a total above it and
 * a banner ad. Two requests feed one Handler. getScoreJilu, started from onStart, fetches the
 * total and posts what 1 or 2. initData fetches a page of records with xUtils and posts what 3,
 * after which the handler appends them to ff and notifies the adapter. Both requests send the
 * stored user name and the device IMEI as query parameters.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.adapter.ScoreJluAdapter;
import com.ixriro.zhuan.entity.ListBean;
import com.ixriro.zhuan.entity.ScoreJFEntity;
import com.ixriro.zhuan.entity.ScoreTotalBean;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.CommonUtil;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScoreJiLuActivity extends Activity {
	private TextView score_total;
	private String imei;
	private PullToRefreshListView listview;
	private ScoreJluAdapter adapter;
	/**
	 * Latest page from initData. It is handed from the network callback to the handler through
	 * this field, not through the message.
	 */
	private List<ScoreJFEntity> add;
	/**
	 * All records loaded so far. The adapter reads this list directly, and its size becomes the
	 * page value of the next request.
	 */
	private List<ScoreJFEntity> ff;
	private String yname;
	private String bdid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_jilu);
		ff=new ArrayList<ScoreJFEntity>();
		yname = SharePerUtils.getString(this, "userName", "");
		imei=Utils.getImei(this);
		bdid=SharePerUtils.getString(this, "scoreid", "");
		// When no id is stored, a fixed app sid is used for the ad view.
		if (bdid.equals("")) {
			bdid="YOUR_BAIDU_APP_SID";
		}
		try {
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		inview();
	}
	
	
	@Override
	protected void onStart() {
		// Runs on every onStart, so the total is fetched again each time the screen becomes
		// visible, not only once.
		ScoreJiluThread jiluThread=new ScoreJiluThread();
		Thread thread=new Thread(jiluThread);
		thread.start();
		super.onStart();
	}

	private void inview() {
		TextView shu=(TextView) findViewById(R.id.title);
		shu.setText("积分记录");
		LinearLayout setting_back=(LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();	
			}
		});
		score_total=(TextView) findViewById(R.id.score_total);
		
		
		LinearLayout score_gg=(LinearLayout) findViewById(R.id.score_gg);
		
		AdView adView = new AdView(this,AdSize.Banner, null); 
		AdView.setAppSid(this,bdid);
		AdView.setAppSec(this,bdid);
		score_gg.addView(adView);

		inlistview();
		
		
	}

	private void inlistview() {
		listview = (PullToRefreshListView) findViewById(R.id.score_jilu_listview);
		adapter=new ScoreJluAdapter(this, ff);
		listview.setAdapter(adapter);	
		// BOTH enables the header and footer gestures. Only pull-up loads more records; pull-down
		// just ends the refresh animation.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				// 判断刷新的状况，上拉刷新还是下拉刷新
				if (refreshView.isHeaderShown()) {
					CommonUtil.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							listview.onRefreshComplete();
						}
					});
				} else {
					try {
				initData();
			} catch (Exception e) {
				e.printStackTrace();
			}
				}
			}

			
		});
	}
	
	private void initData() throws Exception {
		new Thread() {
			@Override
			public void run() {
				HttpUtils http = new HttpUtils();
				http.configCurrentHttpCacheExpiry(0);
				// page is the number of records already held, so with 20 records loaded the
				// request sends page=20. The reply is appended rather than replacing the list.
				String url = "http://www.points-app.example/user/checkAddRecord?"+"name="
						+ yname
						+ "&imsi="
						+ imei
						+ "&page="
						+ ff.size() ;
				http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception,
							String msg) {
						// A failure only stops the refresh indicator. ff is unchanged, so the next
						// pull-up asks for the same page again.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								listview.onRefreshComplete();
							}
						});
						}
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Gson gson = new Gson();
						ListBean listBean = gson.fromJson(info.result,ListBean.class);
						add=listBean.getAdd();
						Message msg = mHandler.obtainMessage();
						msg.what = 3;
						mHandler.sendMessage(msg);
					}
				});
			}
			
		}.start();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ScoreTotalBean totalBean = (ScoreTotalBean) msg.obj;
				// count is divided by 10000 for display in yuan. A three-character result such as
				// 0.5 (count 5000) or 1.0 (count 10000) is shown as is. Anything else is cut to
				// two decimals without rounding, so 12345 gives 1.2345 and then 1.23.
				Double total = totalBean.getCount()/(double)10000;
				String dd = java.math.BigDecimal.valueOf(total).toPlainString();
				String jj = "";
				if (dd.length() == 3) {
					jj = dd.substring(0, 3);
				} else {
					jj = new java.math.BigDecimal(dd).setScale(2, java.math.RoundingMode.DOWN).toPlainString();
				}
				score_total.setText(jj+"元");
				
				break;
			case 2:
				score_total.setText("0");
				break;
			case 3:
				// Appending keeps earlier pages. Because ff is the adapter's own list,
				// notifyDataSetChanged is all the adapter needs.
				ff.addAll(add);
				adapter.notifyDataSetChanged();
				listview.onRefreshComplete();
				break;
			}
		}
	};
	
	class ScoreJiluThread implements Runnable {
		@Override
		public void run() {
			String url = "http://www.points-app.example/user/find_today_Record?" + "name=" + yname + "&imsi=" + imei;
			try {
				getScoreJilu(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	void getScoreJilu(String url) throws IOException {
		final Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					ScoreTotalBean score;
					try {
						// The body is closed in finally, so it is released even when parsing
						// throws.
						score = gson.fromJson(response.body()
								.charStream(), ScoreTotalBean.class);
					} finally {
						response.body().close();
					}
					LogUtil.e("ezhuan",
							new StringBuilder().append(
									gson.toJson(score)).toString());
					// Only status 1 or 0 posts a message. Any other status leaves the total text
					// unchanged.
					if (score.getStatus() == 1) {
						// 解析积分
						Message msg = mHandler.obtainMessage();
						msg.obj = score;
						msg.what = 1;
						mHandler.sendMessage(msg);
					} else if (score.getStatus() == 0) {
						// 获取失败的页面
						Message msg = mHandler.obtainMessage();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}

				} else {
					response.body().close();
					// 失败的页面
					Message msg = mHandler.obtainMessage();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				// 失败的页面
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
		});
	}
}
