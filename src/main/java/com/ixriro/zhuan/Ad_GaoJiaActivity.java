package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 私人福利的横幅墙（Ad_gaojia_Activity 滑动解锁后进入），同 Ad_newLekanActivity：
 * 倒计时 60 秒结束加积分（points/addPoint，渠道 gaojia）；点击横幅即统计（points/add_jlclick），
 * 点击后离开超过 5 秒再回来加点击积分（points/addBannerPoint）。
 */
public class Ad_GaoJiaActivity extends Activity implements View.OnClickListener,
		AdLinerlayout.AdOnclickListener {

	private TextView ad_time, time2;
	private LinearLayout all_ll;
	/** 各横幅条的渠道名，顺序同 initAd */
	private String[] channels = { "baidu", "gdt", "adview", "adview", "wanpu" };
	private AdLinerlayout[] ads = new AdLinerlayout[channels.length];
	private TimeCount time;
	private long runTime = 60000;// 剩余的倒计时毫秒数
	private long clickTime = 0;// 点击广告条的时间
	private boolean isTime = true;
	private String channel = "";
	private String name, imei, bdid, gja1, gja2;
	/** the award threads' loopers, which keep their toasts showing until onDestroy quits them */
	private final List<Looper> loopers = new CopyOnWriteArrayList<Looper>();
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_adlekan);
		imei = Utils.getImei(this);
		name = SharePerUtils.getString(this, "userName", "");
		bdid = SharePerUtils.getString(this, "gaojia", "");
		if (bdid.equals("")) {
			bdid = "YOUR_BAIDU_APP_SID";
		}
		gja1 = SharePerUtils.getString(this, "gja1", "YOUR_AD_KEY");
		gja2 = SharePerUtils.getString(this, "gja2", "YOUR_AD_KEY");

		((TextView) findViewById(R.id.lekan_title1)).setText("私人福利");
		ad_time = (TextView) findViewById(R.id.ad_time);
		time2 = (TextView) findViewById(R.id.lekan_time);
		findViewById(R.id.lekan_back).setOnClickListener(this);
		getTime();
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				initAdView();
			}
		}, 1000);
	}

	private void getTime() {
		Request request = new Request.Builder().url("http://www.app-server.example/ipController/getTime?").build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				showTime(Utils.getToday());
			}

			@Override
			public void onResponse(Response arg0) throws IOException {
				try {
					Rich rich = new Gson().fromJson(arg0.body().charStream(), Rich.class);
					showTime((rich.getStatus().equals("ok") ? rich.getTime() : Utils.getToday()) + "\n" + imei);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					arg0.body().close();
				}
			}
		});
	}

	private void showTime(final String text) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				time2.setText(text);
			}
		});
	}

	private void initAdView() {
		if (isFinishing()) {
			return;
		}
		all_ll = (LinearLayout) findViewById(R.id.all_ll);
		for (int i = 0; i < ads.length; i++) {
			ads[i] = new AdLinerlayout(this, this, i);
			ads[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			all_ll.addView(ads[i]);
		}
		AdUtils.baiduBanner(this, bdid, ads[0]);
		AdUtils.gdtBanner(this, ads[1], 1);
		AdUtils.adviewBanner(this, ads[2], gja1);
		AdUtils.adviewBanner(this, ads[3], gja2);
		AdUtils.wpBanner(this, ads[4]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isTime = true;
		if (runTime != 0) {// 从剩余的时间继续倒计时
			if (time != null) {
				time.cancel();
			}
			time = new TimeCount(runTime, 1000);
			time.start();
		}
		// 点击广告回来后，离开超过5秒加点击积分
		if (clickTime != 0) {
			if (System.currentTimeMillis() - clickTime > 5000) {
				addBnnerPiont(channel);
			} else {
				Toast.makeText(this, "停留时间不足5秒,获取不到点击积分", Toast.LENGTH_SHORT).show();
			}
			channel = "";
			clickTime = 0;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isTime = false;
		if (time != null) {
			time.cancel();// 停止倒计时
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (Looper looper : loopers) {
			looper.quit();
		}
		for (AdLinerlayout ad : ads) {
			if (ad != null) {
				ad.removeAllViews();
			}
		}
	}

	@Override
	public void adClick(int type) {
		if (type >= 0 && type < channels.length) {
			clickTime = System.currentTimeMillis();
			channel = channels[type];
			clickBnner(channel);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lekan_back) {
			finish();
		}
	}

	/** 倒计时结束加积分 */
	public void addPiont() {
		if (name == null || "".equals(name)) {
			return;
		}
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				loopers.add(Looper.myLooper());
				new HttpParse(Ad_GaoJiaActivity.this);
				HttpParse.Addjif(11, "gaojia", name);
				Looper.loop();
			}
		}.start();
	}

	/** 点击广告后停留超过5秒加积分 */
	public void addBnnerPiont(final String channel) {
		if (name == null || "".equals(name)) {
			return;
		}
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				loopers.add(Looper.myLooper());
				new HttpParse(Ad_GaoJiaActivity.this);
				HttpParse.AddBannerjif(11, channel, "gaojiaclick", name);
				Looper.loop();
			}
		}.start();
	}

	/** 统计点击 */
	public void clickBnner(final String channel) {
		if (name == null || "".equals(name)) {
			return;
		}
		new Thread() {

			@Override
			public void run() {
				new HttpParse(Ad_GaoJiaActivity.this);
				HttpParse.countBannerjif(11, channel, "gaojiaclick", name);
			}
		}.start();
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			ad_time.setVisibility(View.GONE);
			addPiont();
			runTime = 0;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			runTime = millisUntilFinished;
			if (isTime) {
				ad_time.setText(String.valueOf(runTime / 1000));
			}
		}
	}
}
