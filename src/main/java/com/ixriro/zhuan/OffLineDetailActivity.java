/*
 * Shows the downlines of one level, given by the "rank" extra, in a pull-to-refresh list backed by
 * mlist and OffLineAdapter. requestXx fetches the next page on a worker thread, using the number
 * of rows already held as the page value. It appends the parsed PushBean rows to mlist, then,
 * through CommonUtil.runOnUIThread, updates the total in offline_number, notifies the adapter and
 * ends the refresh. A footer pull loads more, a header pull only ends the refresh, and the total
 * row opens XiaxianJiluActivity for this level.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.OffLineAdapter;
import com.ixriro.zhuan.entity.OffLineBean;
import com.ixriro.zhuan.entity.PushBean;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshBase;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.util.CommonUtil;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class OffLineDetailActivity extends Activity implements View.OnClickListener {

	private PullToRefreshListView offlinedetail_lv;
	private String rank;
	private List<OffLineBean> mlist;
	private OffLineAdapter adapter;
	private String yname;
	private TextView offline_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_offlinedetail);
		rank = getIntent().getStringExtra("rank");
		mlist = new ArrayList<OffLineBean>();
		yname = SharePerUtils.getString(this, "userName", "");
		// The first page is requested before initView assigns the adapter and list view. The
		// success path checks adapter for null before notifying it.
		try {
			requestXx();
		} catch (IOException e) {
			e.printStackTrace();
		}
		initView();
	}

	private void initView() {
		TextView title = (TextView) findViewById(R.id.title);
		offline_number = (TextView) findViewById(R.id.offline_number);
		LinearLayout offline_total = (LinearLayout) findViewById(R.id.offline_total);
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		offline_total.setOnClickListener(this);
		setting_back.setOnClickListener(this);
		offlinedetail_lv = (PullToRefreshListView) findViewById(R.id.offlinedetail_lv);
		title.setText("查看");

		adapter = new OffLineAdapter(this, mlist, rank);
		offlinedetail_lv.setAdapter(adapter);
		// Mode BOTH allows pulling from either end, and onRefresh tells the two apart with
		// isHeaderShown.
		offlinedetail_lv.setMode(PullToRefreshBase.Mode.BOTH);
		offlinedetail_lv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A header pull does not reload anything. It only posts onRefreshComplete
						// so the indicator closes, and mlist keeps its rows.
						if (refreshView.isHeaderShown()) {
							CommonUtil.runOnUIThread(new Runnable() {

								@Override
								public void run() {
									
									offlinedetail_lv.onRefreshComplete();
								}
							});
						} else {
							try {
								requestXx();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	private void requestXx() throws IOException {
		// UTF-8 encoding can throw UnsupportedEncodingException, which is an IOException; that is
		// why the method declares IOException and each caller catches it.
		final String encodedName = URLEncoder.encode(yname, "UTF-8");
		new Thread() {
			public void run() {
				HttpUtils utils = new HttpUtils();
				utils.configCurrentHttpCacheExpiry(60);
				// page is an offset equal to the rows already loaded, e.g. once 40 rows are held
				// the next request sends page=40. The list therefore only ever grows by appending.
				utils.send(
						HttpRequest.HttpMethod.GET,
						"http://www.e-zhuan.com/user/getLineNum?name=" + encodedName
								+ "&jibie=" + rank + "&page=" + mlist.size(),
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								CommonUtil.runOnUIThread(new Runnable() {
									@Override
									public void run() {
										offlinedetail_lv.onRefreshComplete();
									}
								});
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								Gson gson = new Gson();
								PushBean pagerBean = gson.fromJson(arg0.result,
										PushBean.class);
								final List<OffLineBean> list = pagerBean
										.getDate();

								// A null data list from the server shows a total of 0 and ends the
								// refresh without changing mlist.
								if (list != null) {
									mlist.addAll(list);
									CommonUtil.runOnUIThread(new Runnable() {

										@Override
										public void run() {
											LogUtil.e("ezhuan", "mList的size："
													+ mlist.size());
											// The total shown is the getZonghe value of the first
											// row held, or 0 when mlist is empty.
											if (mlist.size() == 0) {
												offline_number.setText( "0");
											} else {
												offline_number.setText(mlist
														.get(0).getZonghe()
														+ "");
											}
											
											if (adapter != null) {
												adapter.notifyDataSetChanged();
												offlinedetail_lv
														.onRefreshComplete();
											}
										}
									});
								} else {
									CommonUtil.runOnUIThread(new Runnable() {
										@Override
										public void run() {
											
											offline_number.setText("0");
											offlinedetail_lv.onRefreshComplete();
										}
									});
								}
							}
						});
			};
		}.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_back:
			this.finish();
			break;
		case R.id.offline_total:
			Intent intent = new Intent();
			intent.setClass(this, XiaxianJiluActivity.class);
			// rank arrives as a string extra and is parsed here, so it must be a decimal number
			// such as the "1" to "5" that OffLineActivity sends.
			intent.putExtra("line", Integer.parseInt(rank));
			startActivity(intent);
			break;
		}

	}
}
