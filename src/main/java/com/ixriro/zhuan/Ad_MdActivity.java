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
import com.sellevan.michajifen.MiCha;

/**
 * "modou" 渠道：显示渠道名称、积分和说明，按钮打开魔豆积分墙（MiCha）。
 */
public class Ad_MdActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_desc, tv_shuzi, tv_shang, tit;
	private LinearLayout zkb;
	private Button btn_Ad;
	private LinearLayout setting_back, star;
	private String desc;
	private String points;
	private String title;
	private LinearLayout liner4;
	private String name;
	private String qiandaoid;
	private String appid;
	private String developerid;

	@Override
	public void setContentView() {
		setContentView(R.layout.guanggao);
		Intent intent = getIntent();
		desc = intent.getStringExtra("desc");
		points = intent.getStringExtra("zhi");
		title = intent.getStringExtra("name");
	}

	@Override
	public void initViews() {
		name = SharePerUtils.getString(this, "userName", "");
		qiandaoid = SharePerUtils.getString(this, "guodu", "");
		// 积分墙的appid与开发者ID：启动时服务器下发的赚钱页ID
		appid = SharePerUtils.getString(this, "zhuanlbid", "");
		developerid = SharePerUtils.getString(this, "zhuannbid", "");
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
		tv_shuzi.setText(points + "+");
		tv_shang.setText(title);
		tv_desc.setText("    " + desc);
		AdUtils.adviewOldBanner(this, zkb);

		AdView adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, qiandaoid);
		AdView.setAppSec(this, qiandaoid);
		liner4.addView(adView);
		// 积分墙初始化，用户名作为积分墙的用户ID
		MiCha.initialize(this, appid, developerid);
		MiCha.setUserId(this, name);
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
			MiCha.showOffers(this);
			break;
		default:
			break;
		}
	}

	protected void onStop() {
		zkb.removeAllViews();
		finish();
		super.onStop();
	}
}
