package com.ixriro.zhuan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.util.AdPlugUtils;
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.SharePerUtils;

/**
 * 渠道详情页（布局 guanggao），与 Ad_DrActivity、Ad_kuailook_Activity 同样：
 * 渠道名、积分、推广理由、横幅、星计划入口；按钮进入渠道，由各渠道的 goAdPage() 决定。
 * 列表传来 name、zhi、desc，有的还有 flag。
 */
public abstract class Ad_ChannelActivity extends BaseActivity implements View.OnClickListener {

	protected String title, po, desc, name;
	protected int flag;
	private String qiandaoid;
	private LinearLayout zkb, setting_back, star, liner4;
	private TextView tit, tv_desc, tv_shang, tv_shuzi;
	private Button btn_Ad;

	@Override
	public void setContentView() {
		setContentView(R.layout.guanggao);
		Intent intent = getIntent();
		desc = intent.getStringExtra("desc");
		po = intent.getStringExtra("zhi");
		title = intent.getStringExtra("name");
		flag = intent.getIntExtra("flag", 0);
	}

	@Override
	public void initViews() {
		name = SharePerUtils.getString(this, "userName", "");
		qiandaoid = SharePerUtils.getString(this, "guodu", "");
		if (qiandaoid.equals("")) {
			qiandaoid = "YOUR_BAIDU_APP_SID";
		}
		tit = (TextView) findViewById(R.id.title);
		setting_back = (LinearLayout) findViewById(R.id.setting_back);
		tv_desc = (TextView) findViewById(R.id.tv_ad);
		tv_shang = (TextView) findViewById(R.id.qudao_desc);
		tv_shuzi = (TextView) findViewById(R.id.qudaoshu_desc);
		zkb = (LinearLayout) findViewById(R.id.zk);
		btn_Ad = (Button) findViewById(R.id.btn_ad);
		star = (LinearLayout) findViewById(R.id.star_dess);
		liner4 = (LinearLayout) findViewById(R.id.liner4);
	}

	@Override
	public void initListeners() {
		btn_Ad.setOnClickListener(this);
		setting_back.setOnClickListener(this);
		star.setOnClickListener(this);
	}

	@Override
	public void initData() {
		tit.setText("渠道");
		tv_shuzi.setText(po + "+");
		tv_shang.setText(title);
		tv_desc.setText("    " + desc);
		AdUtils.adviewOldBanner(this, zkb);
		AdView adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, qiandaoid);
		AdView.setAppSec(this, qiandaoid);
		liner4.addView(adView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.star_dess:
			startActivity(new Intent(this, StarActivity.class));
			break;
		case R.id.btn_ad:
			goAdPage();
			break;
		default:
			break;
		}
	}

	/** 进入渠道 */
	protected abstract void goAdPage();

	/** 积分墙：其 SDK 不在本工程中，墙里没有任务 */
	protected void noOffers() {
		Toast.makeText(this, "暂无任务，请稍后再试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 看广告助手（同 Ad_kuailook_Activity）：update 为 "0" 且 flag 为 0 时，两次进入须间隔五分钟
	 * （记在 prefs 文件 limit 里），然后打开助手，没装则下载 url
	 */
	protected void openPlug(String limit, String update, int type, String appid, String adid,
			String adview1, String adview2, String str, String url) {
		if (update.equals("0") && flag == 0) {
			SharedPreferences sharedPreferences = getSharedPreferences(limit, Context.MODE_PRIVATE);
			long time_old = sharedPreferences.getLong("time", 0);
			long time_new = System.currentTimeMillis();
			if (time_new - time_old > 300000L) {// 距上次进入超过五分钟
				sharedPreferences.edit().putLong("time", time_new).commit();
				Toast.makeText(this, "努力加载广告中.请勿重复点击", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "两次进入的时间间隔不得少于五分钟", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		new AdPlugUtils(this, type, name, appid, adid, adview1, adview2, str, url, update).openAdPlug();
	}

	@Override
	protected void onStop() {
		zkb.removeAllViews();
		finish();
		super.onStop();
	}
}
