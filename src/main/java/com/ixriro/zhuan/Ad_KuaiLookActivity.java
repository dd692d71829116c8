/*
 * Shows a screen of ten banner ads with a 60-second countdown, and reports points to the server
 * through HttpParse for viewing and for clicking. onCreate loads the user name and keys, then
 * initView starts a server-time fetch and, 500 ms later, builds the banner slots, whose clicks
 * come back into adClick. The countdown's remaining time is kept in runTime, so onStop and
 * onResume pause and continue it, and its finish requests the viewing points once. A click records
 * a channel and, for slots chosen by the random isOE, a clickTime; onResume then grants the click
 * points only if more than 5 seconds have passed. Point requests run on worker threads whose
 * loopers onDestroy quits.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.view.jg.AdvertView;
import com.ixriro.zhuan.entity.Rich;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.ixriro.zhuan.view.AdLinerlayout;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives back-button clicks through onClick and banner clicks through adClick, where each
 * AdLinerlayout reports its own slot index.
 */
public class Ad_KuaiLookActivity extends Activity implements View.OnClickListener,
		AdLinerlayout.AdOnclickListener {

	private LinearLayout lekan_back;

	private TextView ad_time;
	private AdvertView aView;
	private TimeCount time;
	// case 0:baidu 1:gdt 2:jg 3:AdView 4:gdt 5:google 6:AdView 7:baidu 8:wp
	// 9:anwo

	private AdLinerlayout ad_0, ad_1, ad_2, ad_3, ad_4, ad_5, ad_6, ad_7, ad_8,
			ad_9;

	/**
	 * Time in ms of the last click that needs a dwell check; 0 means no check is pending, and
	 * onResume tests this before awarding anything.
	 */
	private long clickTime = 0;

	private long resumeTime = 0;

	/**
	 * Set false in onStop so late ticks stop updating the countdown label; onResume sets it back
	 * to true.
	 */
	private boolean isTime = true;

	private long countTime = 0;

	/**
	 * Remaining countdown in ms, updated on every tick so a restarted timer continues from where
	 * it stopped; it becomes 0 after onFinish, which keeps onResume from starting the timer again.
	 */
	private long runTime = 60000;

	private LinearLayout all_ll;

	/**
	 * Channel of the last clicked banner, passed to addBnnerPiont when the user returns.
	 */
	private String channel = "";

	private String name;
	/** the award threads' loopers, which keep their toasts showing until onDestroy quits them */
	private final List<Looper> loopers = new CopyOnWriteArrayList<Looper>();

	private TextView time2;

	private String ak1, ak2, ak3;

	private String imei;

	/**
	 * Picked at random in initAdView; it selects which slot indices in adClick require a dwell
	 * check.
	 */
	private boolean isOE = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_adlekan);

		imei = Utils.getImei(this);

		name = SharePerUtils.getString(this, "userName", "");// 用户名
		ak1 = SharePerUtils.getKeyString(this, "bdid", "kad1", "e3cf889d");
		ak2 = SharePerUtils.getKeyString(this, "bdid", "kad2", "e0f2ecb2");
		ak3 = SharePerUtils.getKeyString(this, "bdid", "kad3", "e0f2ecb2");
		initView();
	}

	private void initView() {

		((TextView) findViewById(R.id.lekan_title1)).setText("快看");

		ad_time = (TextView) findViewById(R.id.ad_time);
		lekan_back = (LinearLayout) findViewById(R.id.lekan_back);
		time2 = (TextView) findViewById(R.id.lekan_time);
		getTime();

		lekan_back.setOnClickListener(this);
		// mHandler is created on the main thread with the activity, so initAdView runs on the UI
		// thread 500 ms after the layout is set.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {

				initAdView();
			}
		}, 500);
	}

	private void getTime() {
		// enqueue is asynchronous, so the callbacks run off the UI thread and each label update is
		// posted back with runOnUiThread.
		new Thread() {

			@Override
			public void run() {
				Request request = new Request.Builder().url(
						"http://www.api.example/ipController/getTime?")
						.build();

				OkHttpUtil.enqueue(request, new Callback() {

					@Override
					public void onResponse(Response response) throws IOException {
						try {

							Gson gson = new Gson();
							Rich rich = gson.fromJson(
									response.body().charStream(), Rich.class);
							final String string = rich.getTime();
							// Any status other than ok falls back to the device's date; if parsing
							// throws, the label keeps its old text and the body is still closed in
							// finally.
							if (rich.getStatus().equals("ok")) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										time2.setText(string + "\n" + imei);
									}
								});
							} else {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										String time = Utils.getToday();
										time2.setText(time + "\n" + imei);
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							response.body().close();
						}
					}

					@Override
					public void onFailure(Request arg0, IOException arg1) {
						// On network failure only the local date is shown, without the IMEI.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {

									String time = Utils.getToday();
									time2.setText(time);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				});
			}
		}.start();

	}

	private void initAdView() {
		// Chosen once per activity instance, so the set of dwell-checked slots stays fixed for
		// this screen.
		isOE = isOddEven();
		all_ll = (LinearLayout) findViewById(R.id.all_ll);

		// The third argument is the slot index later passed to adClick; the second registers this
		// activity as the click listener.
		ad_0 = new AdLinerlayout(this, this, 0);
		ad_1 = new AdLinerlayout(this, this, 1);
		ad_2 = new AdLinerlayout(this, this, 2);
		ad_3 = new AdLinerlayout(this, this, 3);
		ad_4 = new AdLinerlayout(this, this, 4);
		ad_5 = new AdLinerlayout(this, this, 5);
		ad_6 = new AdLinerlayout(this, this, 6);
		ad_7 = new AdLinerlayout(this, this, 7);
		ad_8 = new AdLinerlayout(this, this, 8);
		ad_9 = new AdLinerlayout(this, this, 9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ad_0.setLayoutParams(params);
		ad_1.setLayoutParams(params);
		ad_2.setLayoutParams(params);
		ad_3.setLayoutParams(params);
		ad_4.setLayoutParams(params);
		ad_5.setLayoutParams(params);
		ad_6.setLayoutParams(params);
		ad_7.setLayoutParams(params);
		ad_8.setLayoutParams(params);
		ad_9.setLayoutParams(params);

		// The explicit indices 0 to 9 place the banners at the top of all_ll in slot order, ahead
		// of any children it already holds.
		all_ll.addView(ad_0, 0);
		all_ll.addView(ad_1, 1);
		all_ll.addView(ad_2, 2);
		all_ll.addView(ad_3, 3);
		all_ll.addView(ad_4, 4);
		all_ll.addView(ad_5, 5);
		all_ll.addView(ad_6, 6);
		all_ll.addView(ad_7, 7);
		all_ll.addView(ad_8, 8);
		all_ll.addView(ad_9, 9);

		initAd();
	}

	@Override
	protected void onResume() {
		super.onResume();

		isTime = true;
		// isTime was just set true, so only runTime decides: after the countdown has finished,
		// runTime is 0 and no timer starts. For example, stopping with runTime at 42000 starts a
		// fresh 42-second timer here.
		if (isTime && runTime != 0) {

			countTime = runTime;
			if (time != null) {
				time.cancel();
			}
			time = new TimeCount(countTime, 1000);
			time.start();

		}
		resumeTime = System.currentTimeMillis();
		// 点击广告页回来后 判断 是否存在点击行为 判断是否大于5秒 大于加分 不大于提示
		if (clickTime != 0) {
			// A negative difference means the resume came after the click. A click at 100000 and a
			// resume at 107000 give -7000, which passes; a return after 3 s gives -3000 and only
			// shows the toast. Both paths clear channel and clickTime, so each click is judged
			// once.
			if (clickTime - resumeTime < -5000) {
				addBnnerPiont(channel);
				channel = "";
				clickTime = 0;
			} else {
				Toast.makeText(this, "停留时间不足5秒,获取不到点击积分", Toast.LENGTH_SHORT)
						.show();
				channel = "";
				clickTime = 0;
			}
		}
	}

	private void initAd() {
		// Slot order here must match the index mapping in adClick; ak1 feeds slots 0 and 7, ak2
		// feeds slot 3, and ak3 feeds slot 6.
		AdUtils.baiduBanner(this, ak1, ad_0);
		AdUtils.gdtNewBanner(this, ad_1, 2);
		jgBanner(ad_2);
		AdUtils.adviewBanner(this, ad_3, ak2);
		AdUtils.gdtNewBanner(this, ad_4, 1);
		AdUtils.GoogleBanner(this, ad_5);
		AdUtils.adviewBanner(this, ad_6, ak3);
		AdUtils.baiduBanner(this, ak1, ad_7);
		AdUtils.wpOtherBanner(this, ad_8);
		AdUtils.anwo1Banner(this, ad_9);
	}

	public void jgBanner(LinearLayout mainView) {
		// Kept in aView so onDestroy can call removeAd on it.
		aView = new AdvertView(this, "jg", AdvertView.Position.BOTTOM);
		mainView.addView(aView);
	}

	/**
	 * 增加积分接口
	 * */
	public void addPiont() {
		// Without a stored user name, no request is sent.
		if (name != null && !("").equals(name)) {
			new Thread() {

				@Override
				public void run() {
					// Each worker prepares its own looper and registers it before the request,
					// then blocks in Looper.loop until onDestroy quits it.
					Looper.prepare();
					loopers.add(Looper.myLooper());
					HttpParse hp = new HttpParse(Ad_KuaiLookActivity.this);
					int datas = 11;
					hp.Addjif(datas, "kuaikan", name);
					Looper.loop();
				}
			}.start();
		}
	}

	public void addBnnerPiont(final String channel) {
		if (name != null && !("").equals(name)) {
			new Thread() {

				@Override
				public void run() {
					Looper.prepare();
					loopers.add(Looper.myLooper());
					HttpParse hp = new HttpParse(Ad_KuaiLookActivity.this);
					int datas = 11;
					// Called from onResume once the dwell check passes, whereas clickBnner is
					// called at click time from adClick.
					hp.AddBannerjif(datas, channel, "kuaikanclick", name);
					Looper.loop();
				}
			}.start();
		}
	}

	// 点击广告 记录点击积分
	public void clickBnner(final String channel) {
		if (name != null && !("").equals(name)) {
			new Thread() {

				@Override
				public void run() {
					Looper.prepare();
					loopers.add(Looper.myLooper());
					HttpParse hp = new HttpParse(Ad_KuaiLookActivity.this);
					int datas = 11;
					hp.countBannerjif(datas, channel, "kuaikanclick", name);
					Looper.loop();
				}
			}.start();
		}
	}

	/**
	 * Handles no messages; it serves only for postDelayed in initView.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// Stops label updates, cancels the timer and resets countTime, while runTime keeps the
		// last tick's remaining time for the next onResume.
		isTime = false;
		time.cancel();
		countTime = runTime;
		resumeTime = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Quitting each registered looper lets its worker thread leave Looper.loop and end.
		for (Looper looper : loopers) {
			looper.quit();
		}
		// Any exception while tearing down the ad views is caught and printed, so onDestroy still
		// returns normally.
		try {
			aView.removeAd();
			ad_0.removeAllViews();
			ad_1.removeAllViews();
			ad_2.removeAllViews();
			ad_3.removeAllViews();
			ad_4.removeAllViews();
			ad_5.removeAllViews();
			ad_6.removeAllViews();
			ad_7.removeAllViews();
			ad_8.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 判断奇偶数
	 * */
	private boolean isOddEven() {
		Random rd = new Random();
		// nextInt(10) yields 0 to 9, and five of those are even, so true and false are equally
		// likely.
		int out = rd.nextInt(10);

		if (out % 2 == 0) {

			return true;
		} else {

			return false;
		}
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// The viewing points are requested once, because setting runTime to 0 stops onResume
			// from restarting the countdown.
			ad_time.setVisibility(View.GONE);
			addPiont();
			runTime = 0;

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// With 42500 ms left the label shows 42, since integer division drops the fraction.
			runTime = millisUntilFinished;
			if (isTime) {
				ad_time.setText(String.valueOf(runTime / 1000));
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lekan_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 传回的点击监听
	 * */
	@Override
	public void adClick(int out) {
		// Both branches report every click in slots 0 to 7 through clickBnner. They differ only in
		// which slots set clickTime for the later dwell-checked points: 5, 6 and 7 when true, and
		// 0, 3, 5 and 6 when false. Slots 8 and 9 match no case, so channel and clickTime stay
		// unchanged.
		if (isOE) {
			switch (out) {
			case 0:
				// Setting clickTime to 0 cancels any earlier pending dwell check, so returning
				// from this click grants no click points.
				clickTime = 0;
				channel = "baidu";
				clickBnner(channel);
				break;
			case 1:
				clickTime = 0;
				channel = "gdt";
				clickBnner(channel);
				break;
			case 2:
				clickTime = 0;
				channel = "jg";
				clickBnner(channel);
				break;
			case 3:
				clickTime = 0;
				channel = "adview";
				clickBnner(channel);
				break;
			case 4:
				clickTime = 0;
				channel = "gdt";
				clickBnner(channel);
				break;
			case 5:
				clickTime = System.currentTimeMillis();
				channel = "google";
				clickBnner(channel);
				break;
			case 6:
				clickTime = System.currentTimeMillis();
				channel = "adview";
				clickBnner(channel);
				break;
			case 7:
				clickTime = System.currentTimeMillis();
				channel = "baidu";
				clickBnner(channel);
				break;
			}

		} else {
			switch (out) {
			case 0:
				clickTime = System.currentTimeMillis();
				channel = "baidu";
				clickBnner(channel);
				break;
			case 1:
				clickTime = 0;
				channel = "gdt";
				clickBnner(channel);
				break;
			case 2:
				clickTime = 0;
				channel = "jg";
				clickBnner(channel);
				break;
			case 3:
				clickTime = System.currentTimeMillis();
				channel = "adview";
				clickBnner(channel);
				break;
			case 4:
				clickTime = 0;
				channel = "gdt";
				clickBnner(channel);
				break;
			case 5:
				clickTime = System.currentTimeMillis();
				channel = "google";
				clickBnner(channel);
				break;
			case 6:
				clickTime = System.currentTimeMillis();
				channel = "adview";
				clickBnner(channel);
				break;
			case 7:
				clickTime = 0;
				channel = "baidu";
				clickBnner(channel);
				break;
			}

		}

	}
}
