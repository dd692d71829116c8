/*
 * Runs a lucky-wheel screen: a Circleview wheel is added to the Lottery frame and a Baidu banner
 * ad to circlecgg. The begin button allows one spin per hour, tracked by a timestamp stored under
 * "cgameTime". On each allowed spin, a random number from 0 to 9999 is mapped through fixed ranges
 * to a stop place from 1 to 6, which is handed to the wheel. The handler only shows toasts.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.util.Circleview;
import com.ixriro.zhuan.util.DpUtils;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.ToastUtil;
import com.ixriro.zhuan.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/******************************************************************************
 * DESC    ：幸运转盘
 *******************************************************************************/
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class GameCircleActivity extends BaseActivity {
	// The user name from preferences and the device identifier from Utils.getImei, both read in
	// onCreate.
	String namecha, imischa;
	int dao = 0;
	Circleview view;
	// Passed as both the app SID and the app secret to AdView.
	String bdid = "YOUR_BAIDU_APP_ID";
	// what 1 toasts that today's tries are used up; what 2 only reads arg1.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 1:
					Toast.makeText(GameCircleActivity.this, "今天的次数已经用完，明天再来吧",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					int i = msg.arg1;
					break;
				default:
					break;
			}
		};
	};
	// oldTime and newTime are the last spin time from preferences and the current time, both in
	// milliseconds since the epoch.
	private long oldTime;
	private long newTime;
	private long t1 = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.game_corcle);
			
		} catch (Exception e) {
			
		}
		
		
		// Creates the cookie sync singleton for this process, which must exist before
		// CookieSyncManager.getInstance is used.
		CookieSyncManager.createInstance(GameCircleActivity.this);
		namecha = SharePerUtils.getString(GameCircleActivity.this, "userName",
				"");
		imischa = Utils.getImei(this);
		Utils.showe(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("幸运大转盘");
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameCircleActivity.this.finish();
			}
		});
		SharedPreferences sharedPreferences = getSharedPreferences("spfc",
				Context.MODE_APPEND);
		int flag = sharedPreferences.getInt("cflag", 0);

		LinearLayout gg = (LinearLayout) findViewById(R.id.circlecgg);
		// setAppSid and setAppSec are static, so they apply app-wide rather than only to this
		// banner.
		AdView adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(GameCircleActivity.this, bdid);
		AdView.setAppSec(GameCircleActivity.this, bdid);
		gg.addView(adView);
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String ndate = sdf.format(d);
		SharedPreferences sm1 = getSharedPreferences("spdc",
				Context.MODE_APPEND);
		String date = sm1.getString("cdata", "");
		startgame();
	}

	private void startgame() {
		FrameLayout layout = (FrameLayout) findViewById(R.id.Lottery);
		// The screen width in pixels sizes the wheel; its height is 200 dp converted to pixels.
		int screnWidth = getWindowManager().getDefaultDisplay().getWidth();
		final Circleview claert = new Circleview(this, screnWidth);
		layout.addView(claert, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				DpUtils.dip2px(this, 200)));
		this.findViewById(R.id.begin_btn).setOnClickListener(
				new View.OnClickListener() {
					// The chosen stop place, from 1 to 6, is handed to the wheel on each spin.
					int play;
					public void onClick(View v) {
						// With the default 0, the first spin is always allowed.
						oldTime = SharePerUtils.getLong(GameCircleActivity.this, "cgameTime", 0l);
						newTime = System.currentTimeMillis();
						// The gap must exceed 3,600,000 ms: a spin at 10:00:00 allows the next
						// only after 11:00:00, and exactly one hour is rejected.
						if(newTime - oldTime > 3600*1000){
							// The time is saved before the result is drawn, so each allowed press
							// starts a new one-hour wait.
							SharePerUtils.putLong(GameCircleActivity.this, "cgameTime", newTime);
							// None of the ranges overlap, so the order of checks does not change
							// the odds. Place 1 covers 700+1000+1300 = 3000 values (30%), place 2
							// covers 700 (7%), place 3 covers 580 (5.8%), place 4 covers 19
							// (0.19%), and place 5 only 6666 (0.01%).
							int i  = new Random().nextInt(10000);
							if(i>=0 && i<700){
								play = 1;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=4000 && i<5000){
								play = 1;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=7500 && i<8800){
								play = 1;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=1000 && i<1200){
								play = 2;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=5500 && i<5700){
								play = 2;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=9000 && i<9300){
								play = 2;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=1500 && i<1560){
								play = 3;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=6000 && i<6060){
								play = 3;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=9500 && i<9960){
								play = 3;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=1660 && i<1670){
								play = 4;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=6160 && i<6165){
								play = 4;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i>=9960 && i<9964){
								play = 4;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else if(i==6666){
								play = 5;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}else{
								play = 6;
								claert.setStopPlace(play);
								claert.setStopRoter(false,play);
							}
							
						}else{
							// A press within the hour changes nothing and only shows this notice.
							ToastUtil.showToast("一个小时内只能玩一次哦");
						}
					}
				});

	}

	// Passes every key, including back, to the default handling.
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	// These base-class hooks stay empty; setup is done in onCreate and startgame.
	@Override
	public void setContentView() {
		
	}

	@Override
	public void initViews() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initData() {
		
	}
}
