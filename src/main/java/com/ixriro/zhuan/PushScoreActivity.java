/*
 * Shows the user's promotion reward records in a pull-to-refresh list that pages by list size.
 * Each load starts a thread that builds the request from the saved user name, the device id and
 * the offset in items, then passes it to OkHttpUtil.enqueue. The callback stores the parsed
 * records in add and posts message 1, or posts 2 on a failure or a non-2xx response. mHandler then
 * replaces the list when items is 0 or appends otherwise, and ends the refresh animation in both
 * cases.
 */
package com.ixriro.zhuan;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.ScoreJluAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.ListBean;
import com.ixriro.zhuan.entity.ScoreJFEntity;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:推广积分列表
 */
public class PushScoreActivity extends BaseActivity {
	private PullToRefreshListView pushs_lv;
	private String imei;
	private String name;
	private List<ScoreJFEntity> list = new ArrayList<ScoreJFEntity>();
	private List<ScoreJFEntity> add;
	private ScoreJluAdapter adapter;
	/**
	 * Offset sent as the page parameter: 0 for the first load or a pull-down, and the current list
	 * size for a pull-up.
	 */
	private int items = 0;
	private TextView title;
	/**
	 * Created with the activity on the main thread, so the list and adapter changes in
	 * handleMessage happen on the UI thread, while add is written on the network callback thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// items is read when the message is handled: 0 replaces the list, and any other
				// value appends. Example: with 20 rows, a pull-up sends page=20, and 10 returned
				// records give 30 rows.
				if (items == 0) {
					list.clear();
					list.addAll(add);
					adapter.notifyDataSetChanged();
					pushs_lv.onRefreshComplete();
				} else {
					list.addAll(add);
					adapter.notifyDataSetChanged();
					pushs_lv.onRefreshComplete();
				}
				break;
			case 2:
				pushs_lv.onRefreshComplete();
				break;
			}
		}
	};

	class PushScoreThread implements Runnable {
		@Override
		public void run() {
			// The user name is URL-encoded; the device id and offset are appended as they are.
			String url = "http://points.example/user/check_tuig_points?name=" + Uri.encode(name) + "&imsi=" + imei + "&page=" + items;
			try {
				getPushScore(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_pushscore);
		imei = Utils.getImei(this);
		name = SharePerUtils.getString(this, "userName", "");
	}

	@Override
	public void initViews() {
		pushs_lv = (PullToRefreshListView) findViewById(R.id.pushs_lv);
		title = (TextView) findViewById(R.id.title);
		findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initListeners() {
	}

	/**
	 * Relies on initViews having found title and pushs_lv; Mode.BOTH enables both pull-down
	 * refresh and pull-up loading, which isHeaderShown tells apart.
	 */
	@Override
	public void initData() {
		title.setText("推广奖励");
		adapter = new ScoreJluAdapter(PushScoreActivity.this, list);
		pushs_lv.setAdapter(adapter);
		pushs_lv.setMode(PullToRefreshBase.Mode.BOTH);
		pushs_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					items = 0;
					PushScoreThread pushScoreThread = new PushScoreThread();
					Thread thread = new Thread(pushScoreThread);
					thread.start();
				} else {
					items = list.size();
					PushScoreThread pushScoreThread = new PushScoreThread();
					Thread thread = new Thread(pushScoreThread);
					thread.start();
				}
			}
		});
		// The initial load runs with items still 0, so its records replace the empty list.
		PushScoreThread pushScoreThread = new PushScoreThread();
		Thread thread = new Thread(pushScoreThread);
		thread.start();
	}

	public void getPushScore(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				try {
					Gson gson = new Gson();
					if (response.isSuccessful()) {
						ListBean listBean = gson.fromJson(response.body().charStream(), ListBean.class);
						add = listBean.getAdd();
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						mHandler.sendMessage(msg);
					} else {
						Message msg = mHandler.obtainMessage();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				} finally {
					// The body is closed in finally, so it is released whether parsing succeeds or
					// throws.
					response.body().close();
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
