/*
 * Lists the amounts for the exchange type chosen in Duihuan and opens DuihuanDatilMoney for the
 * tapped amount. inview reads the "tt" and "flag" extras, adds a banner ad, and builds a
 * DuihuanAdapter keyed by the title. The work runs from onCreate and again from onResume, so the
 * layout, ad and list are rebuilt each time the screen resumes. The BaseActivity hooks are left
 * empty because onCreate is overridden directly.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.adapter.DuihuanAdapter;
import com.ixriro.zhuan.base.BaseActivity;

public class DuihuanDatil extends BaseActivity {
	TextView tit, tv10, tv30, tv50, tv100, tv500, tv_shu10, tv_shu30, tv_shu50,
			tv_shu100, tv_shu500;
	String ti;
	/**
	 * Exchange type from the intent, 0 when absent; it is forwarded to DuihuanDatilMoney as
	 * "flag2".
	 */
	int flag = 0;
	ImageView img10, img30, img50, img100, img500, imgback;
	private AdView adView;
	ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume calls inview again, so on first launch the layout is built twice.
		inview();

	}

	private void inview() {
		setContentView(R.layout.duihuan_datil);
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// 广告条
		LinearLayout ll = (LinearLayout) findViewById(R.id.duihuan_gg);
		// 创建广告View
		adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, "YOUR_BAIDU_APP_ID");
		AdView.setAppSec(this, "YOUR_BAIDU_APP_ID");
		// 将adView添加到父控件中(注：该父控件不一定为您的根控件，只要该控件能通过addView能添加广告视图即可)
		ll.addView(adView);
		tit = (TextView) findViewById(R.id.title);

		// 获取传过来的值
		Intent intent = getIntent();
		ti = intent.getStringExtra("tt");
		// Defaults to 0 when the caller did not put a "flag" extra.
		flag = intent.getIntExtra("flag", 0);
		tit.setText(ti);

		// 话费的几种情况
		LinearLayout liner20 = (LinearLayout) findViewById(R.id.liner20);

		// ti comes from the "tt" extra and is dereferenced here, so callers must always supply it.
		if (ti.equals("兑换Q币")) {

		} else if (ti.equals("兑换支付宝")) {

		} else {

		}
		init2();

	}

	private void init2() {
		listview = (ListView) findViewById(R.id.listview);
		// The adapter receives the title, so the rows shown depend on which exchange type was
		// chosen.
		DuihuanAdapter adapter = new DuihuanAdapter(this, ti);
		listview.setAdapter(adapter);
		// A cache colour hint of 0 is transparent, which stops the list turning black while it
		// scrolls.
		listview.setCacheColorHint(0);//去黑底
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 获取列表item的
				TextView tv = (TextView) view
						.findViewById(R.id.tv_item);
				String cc = tv.getText().toString();

				// 查找钱数
				TextView tv2 = (TextView) view
						.findViewById(R.id.tv_shu_item);
				String cc2 = tv2.getText().toString();

				Intent in = new Intent(DuihuanDatil.this,
						DuihuanDatilMoney.class);

				in.putExtra("cc", cc);
				in.putExtra("cc2", cc2);
				// The row position is sent as "arg2" alongside the exchange flag.
				in.putExtra("arg2", position);
				in.putExtra("flag2", flag);
				startActivity(in);
			}
		});
	}

	@Override
	protected void onResume() {

		// This rebuilds the whole screen, including a new AdView, on every resume.
		inview();
		super.onResume();
	}

	/**
	 * Left empty because all setup happens in inview.
	 */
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
