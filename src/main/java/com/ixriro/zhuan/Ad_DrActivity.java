/*
 * Shows the detail of one channel task, using the name, points and description passed in the
 * intent, and hosts two banners. The button opens the DRSdk offer wall. The stored user name is
 * given to DRSdk both at initialization and as its user id. Leaving the screen finishes it.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.SharePerUtils;
import com.yql.dr.sdk.DRSdk;

public class Ad_DrActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_desc, tv_shuzi, tv_shang, tit;
	private LinearLayout zkb;
	private Button btn_Ad;
	private LinearLayout setting_back,star;
	private String desc;
	private String points;
	private String title;
	private LinearLayout liner4;
	private String name;
	private String qiandaoid;

	@Override
	public void setContentView() {
		setContentView(R.layout.guanggao);
		// These extras use the same keys that AdListActivity puts on its intents.
		Intent intent = getIntent();
		desc = intent.getStringExtra("desc");
		points = intent.getStringExtra("zhi");
		title = intent.getStringExtra("name");
	}

	@Override
	public void initViews() {
		name = SharePerUtils.getString(this, "userName", "");
		qiandaoid = SharePerUtils.getString(this, "guodu", "");
		// An empty stored id is replaced with a fixed literal, which is then used as both the app
		// sid and the app sec.
		if(qiandaoid.equals("")){
			qiandaoid = "YOUR_BAIDU_APP_SID";
		}
		tit = (TextView) findViewById(R.id.title);
		setting_back = (LinearLayout) findViewById(R.id.setting_back);
		tv_desc = findViewById(R.id.tv_ad);
		tv_shang = findViewById(R.id.qudao_desc);
		tv_shuzi = findViewById(R.id.qudaoshu_desc);
		zkb = findViewById(R.id.zk);
		btn_Ad = findViewById(R.id.btn_ad);
		star = (LinearLayout) findViewById(R.id.star_dess);
		liner4 = findViewById(R.id.liner4);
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
		// Example: "50" shows as "50+". A missing extra shows as "null+".
		tv_shuzi.setText(points + "+");
		tv_shang.setText(title);
		tv_desc.setText("    " + desc);
		AdUtils.adviewOldBanner(this, zkb);

		AdView adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, qiandaoid);
		AdView.setAppSec(this, qiandaoid);
		liner4.addView(adView);
		// name is an empty string when no user name was saved.
		DRSdk.initialize(this, false, name);
		DRSdk.setUserId(name);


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
			DRSdk.showOfferWall(this, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing the banner container and finishing here means returning to this screen needs a
	 * fresh launch.
	 */
	protected void onStop() {
		zkb.removeAllViews();
		finish();
		super.onStop();

	}
}
