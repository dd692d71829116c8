/*
 * Lists ways to earn points and opens a channel-specific screen when an entry is tapped. initData
 * binds an adapter to entries and loads the list from the ACache entry "adview" when present.
 * Otherwise it starts a thread that requests HttpAddress.urlzhuan and caches the body after it
 * parses. On either path parseJson stores the parsed list in adlist and sends an empty message.
 * The main-thread handler then copies adlist into entries and refreshes the adapter. The item
 * listener picks the target activity from each entry's ad_url key and passes name, points and
 * description as extras. Pressing back twice within two seconds finishes the activity.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.ZhuanAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.ListBean;
import com.ixriro.zhuan.entity.ZhuanEntity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.util.ACache;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZhuanActivity extends BaseActivity {

	private List<ZhuanEntity> adlist;
	private ZhuanAdapter adapter;
	private ListView listview;
	private List<ZhuanEntity> entries = new ArrayList<ZhuanEntity>();
	private long mExitTime;
	public static int jif = 0;
	public static int recLen = 3;
	private TextView tit;

	/**
	 * Treats every message the same whatever its what value, and runs on the UI thread where it
	 * was created; if adlist is null, addAll throws after clear, the exception is caught, and the
	 * list is left empty.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				entries.clear();
				entries.addAll(adlist);

				adapter.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	Gson gson;
	ACache aCache;

	/**
	 * Inflates the layout and creates the Gson parser and the cache, both of which initData and
	 * the network callback use, so they must exist before initData runs.
	 */
	@Override
	public void setContentView() {
		setContentView(R.layout.zhuan);
		LinearLayout layout = (LinearLayout) findViewById(R.id.liner17);
		gson = new Gson();
		aCache = ACache.get(this);
	}

	@Override
	public void initViews() {
		LinearLayout findViewById = (LinearLayout) findViewById(R.id.star_des);
		findViewById.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ZhuanActivity.this, StarActivity.class));
			}
		});
		tit = (TextView) findViewById(R.id.title);
		listview = (ListView) findViewById(R.id.zhuan_listview);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		tit.setText("快速赚钱");
		// entries starts empty and is filled later by the handler, which calls
		// notifyDataSetChanged on this adapter.
		adapter = new ZhuanAdapter(this, entries, 0);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new ZhuanItenOnclickListener());
		try {
			// 先从缓存拿数据
			String adview = aCache.getAsString("adview");
			// On a cache hit the text is parsed on the calling thread and no network request is
			// made; a parse failure there is caught below and only logged.
			if (adview != null) {
				// json格式转换成对象
				parseJson(adview);
			} else {
				ZhuanThread zthread = new ZhuanThread();
				Thread thread = new Thread(zthread);
				// 如果缓存中没有再去服务器请求
				thread.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs getZhuan off the main thread; an IOException from building or queueing the request is
	 * only logged.
	 */
	class ZhuanThread implements Runnable {

		@Override
		public void run() {
			// 在线程中请求
			String url = HttpAddress.urlzhuan();

			try {
				getZhuan(url);

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Hands the request and callback to OkHttpUtil.enqueue; the result arrives in onResponse
	 * rather than as a return value.
	 */
	void getZhuan(String url) throws IOException {
		Request build = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(build, new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				// Failure callbacks and unsuccessful responses are ignored, so the list stays
				// empty and nothing is cached.
				if (response.isSuccessful()) {
					String result = response.body().string();
					// The raw body is cached once it parses, for 1800 s (30 minutes), so what
					// initData later reads from the cache is exactly this text.
					try {
						parseJson(result);
						aCache.put("adview", result, 1800);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onFailure(Request request, IOException e) {

			}
		});

	}

	/**
	 * Exceptions from malformed text propagate to the callers, which catch and log them, so no
	 * message is sent and nothing is cached.
	 */
	private void parseJson(String string) {

		ListBean listBean = gson.fromJson(string, ListBean.class);

		adlist = listBean.getAdlist();

		Message msg = mHandler.obtainMessage();
		// The message carries no what value or data; the handler reads adlist directly.
		mHandler.sendMessage(msg);

	}

	/**
	 * Dispatches on the entry's ad_url string, and each known key opens its own activity. Every
	 * branch passes the extras "name", "desc" and "zhi", the points as text, so 120 becomes "120"
	 * and a null value becomes "null". A key that matches no branch shows a toast that the channel
	 * is not open yet.
	 */
	private class ZhuanItenOnclickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(
				android.widget.AdapterView<?> parent,
				View view,
				int poistion,
				long id)
		{
			try {
				ZhuanEntity zhuanEntity = entries.get(poistion);

				Long po = zhuanEntity.getPoints();

				String name = zhuanEntity.getAd_url();
				Intent intentg = new Intent();
				// On a null ad_url, equals throws NullPointerException, and the catch below shows
				// the same not-open toast.
				if (name.equals("dianjoy")) {
					intentg.setClass(ZhuanActivity.this, Ad_dianleActivity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("banner")) {
					intentg.setClass(ZhuanActivity.this, Ad_banner_Activity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					// The flag extra is set only in this branch (0) and the "ledian" branch (1);
					// it is the one extra that differs between branches.
					intentg.putExtra("flag", 0);
					startActivity(intentg);
				} else if (name.equals("ledian")) {
					// Throttles "ledian": the first tap launches and records the time, and a later
					// tap launches only if more than 5000 ms have passed since the last launch.
					// For example, after a launch at 10000 ms a tap at 13000 only toasts, while a
					// tap at 15500 launches and sets lastClickTime to 15500. The toast appears in
					// every case.
					if (lastClickTime == 0) {
						lastClickTime = new Date().getTime();
						intentg.setClass(ZhuanActivity.this, Ad_LeClickActivity.class);
						String desc = entries.get(poistion).getDesc();
						String itemName = entries.get(poistion).getName();
						intentg.putExtra("name", itemName);
						intentg.putExtra("zhi", "" + po);
						intentg.putExtra("desc", desc);
						intentg.putExtra("flag", 1);
						startActivity(intentg);
						Toast.makeText(ZhuanActivity.this, "努力加载广告中.请勿重复点击", Toast.LENGTH_SHORT).show();
					} else {
						long curTime = new Date().getTime();
						if (curTime - lastClickTime > 5000) {
							intentg.setClass(ZhuanActivity.this, Ad_LeClickActivity.class);
							String desc = entries.get(poistion).getDesc();
							String itemName = entries.get(poistion).getName();
							intentg.putExtra("name", itemName);
							intentg.putExtra("zhi", "" + po);
							intentg.putExtra("desc", desc);
							intentg.putExtra("flag", 1);
							startActivity(intentg);
							Toast.makeText(ZhuanActivity.this, "努力加载广告中.请勿重复点击", Toast.LENGTH_SHORT).show();
							lastClickTime = curTime;
						} else {
							Toast.makeText(ZhuanActivity.this, "努力加载广告中.请勿重复点击", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (name.equals("dianru")) {
					intentg.setClass(ZhuanActivity.this, Ad_DrActivity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("newlekan")) {
					intentg.setClass(ZhuanActivity.this, Ad_newbanner_Activity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("wukong")) {
					intentg.setClass(ZhuanActivity.this, Ad_WkActivity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("aikan1")) {
					intentg.setClass(ZhuanActivity.this, Ad_newlook1_Activity.class);

					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("weijia")) {
					intentg.setClass(ZhuanActivity.this, Ad_weijiaActivity.class);

					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("zhangkong")) {
					intentg.setClass(ZhuanActivity.this, Ad_zkActivity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("quying")) {
					intentg.setClass(ZhuanActivity.this, Ad_RqActivity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("zhongyi")) {
					intentg.setClass(ZhuanActivity.this, Ad_ZyActivity.class);
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("jvyou")) {
					intentg.setClass(ZhuanActivity.this, Ad_JyActivity.class);
					
					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("modou")) {
					intentg.setClass(ZhuanActivity.this, Ad_MdActivity.class);

					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("aikan")) {
					intentg.setClass(ZhuanActivity.this, Ad_newlook_Activity.class);

					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("kuaikan")) {
					intentg.setClass(ZhuanActivity.this, Ad_kuailook_Activity.class);

					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else if (name.equals("yikan")) {
					intentg.setClass(ZhuanActivity.this, Ad_yilook_Activity.class);

					String desc = entries.get(poistion).getDesc();
					String itemName = entries.get(poistion).getName();
					intentg.putExtra("name", itemName);
					intentg.putExtra("zhi", "" + po);
					intentg.putExtra("desc", desc);
					startActivity(intentg);
				} else {
					Toast.makeText(ZhuanActivity.this, "本渠道尚未开启请耐心等待！", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				// Any exception, such as a position outside entries, is logged and shown as the
				// same not-open toast.
				e.printStackTrace();
				Toast.makeText(ZhuanActivity.this, "本渠道尚未开启请耐心等待！", Toast.LENGTH_SHORT)
						.show();

			}

		};
	}

	/**
	 * Consumes every back press. A press more than 2000 ms after the last recorded one shows a
	 * toast and records the time, and since mExitTime starts at 0 this includes the first press. A
	 * press within 2000 ms saves isShowTask as false and finishes. Example: presses at 10000 and
	 * 11500 are 1500 apart, so the second one finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				SharePerUtils.putBoolean(this, "isShowTask", false);
				finish();
			}
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}

		return b;
	}

	/**
	 * Used only by the "ledian" throttle and shared across all taps; 0 means no launch has
	 * happened yet.
	 */
	private long lastClickTime = 0;
}
