/*
 * Shows a channel detail page from the desc, zhi, name and flag extras, with two banners, and
 * opens Ad_newLekanActivity from its button. setContentView reads the extras, initViews finds the
 * views and the Baidu app id, initListeners wires the clicks and initData fills the texts and
 * banners. goAdPage limits entries with flag 0 to one every five minutes through a time stored in
 * preferences.
 */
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
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.SharePerUtils;

public class Ad_newbanner_Activity extends BaseActivity implements
		View.OnClickListener {

	private String desc;
	private String po;
	private String title;
	private int flag;
	private LinearLayout setting_back;
	private TextView tv_desc;
	private TextView tv_shang;
	private TextView tv_shuzi;
	private Button btn_Ad;
	private LinearLayout zkb;
	private LinearLayout star;
	private String qiandaoid;
	private LinearLayout liner4;
	private TextView tit;

	@Override
	public void setContentView() {
		setContentView(R.layout.guanggao);
		Intent it = getIntent();
		desc = it.getStringExtra("desc");
		po = it.getStringExtra("zhi");
		title = it.getStringExtra("name");
		flag = it.getIntExtra("flag", 0);
	}

	@Override
	public void initViews() {

		qiandaoid = SharePerUtils.getString(this, "guodu", "");
		// Without a saved "guodu" value the Baidu banner falls back to the built-in app id.
		if (qiandaoid.equals("")) {
			qiandaoid = "YOUR_BAIDU_APP_ID";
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
		// The same id is passed as both the Baidu app sid and secret.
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
			Intent it = new Intent(
					Ad_newbanner_Activity.this, StarActivity.class);
			startActivity(it);
			break;
		case R.id.btn_ad:
			goAdPage();
			break;

		default:
			break;
		}

	}

	private void goAdPage() {
		/**
		 * 用于限制两次进入看点广告的时间间隔
		 */
		SharedPreferences preferences = getSharedPreferences("newban", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		long lastTime = preferences.getLong("time", 0);
		long currentTime = System.currentTimeMillis();
		if (flag == 0) {
			// 5 * 60 * 1000 is 300000 ms; a first visit reads lastTime as 0 and always passes.
			if (currentTime - lastTime > 5 * 60 * 1000) {
				// The time is saved before the page opens, so a second tap within five minutes is
				// refused even if the first launch is still loading.
				editor.putLong("time", currentTime).commit();

				Inte(title, flag);
				Toast.makeText(Ad_newbanner_Activity.this, "努力加载广告中.请勿重复点击",
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(Ad_newbanner_Activity.this, "两次进入的时间间隔不得少于五分钟",
						Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// Any flag other than 0 skips the time limit.
			Inte(title, flag);
		}

	}

	private void Inte(String title, int flag) {
		Intent in = new Intent(this, Ad_newLekanActivity.class);
		in.putExtra("title", title);
		in.putExtra("flag", flag);
		startActivity(in);
	}

	@Override
	protected void onStop() {
		zkb.removeAllViews();
		// Leaving this page closes it, so coming back requires opening it again from its caller.
		finish();
		super.onStop();
	}

}
