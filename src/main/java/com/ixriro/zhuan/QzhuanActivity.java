package com.ixriro.zhuan;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.base.BaseActivity;

/**
 * Q钻兑换：黄钻、红钻、绿钻、粉钻，选中后进入 DuihuanDatil 选择月数
 */
public class QzhuanActivity extends BaseActivity implements View.OnClickListener {

	private TextView tit;
	private LinearLayout setting_back, qz_huang, qz_hong, qz_lv, qz_fen;

	@Override
	public void setContentView() {
		setContentView(R.layout.qzhuan_activity);
	}

	@Override
	public void initViews() {
		tit = (TextView) findViewById(R.id.title);
		setting_back = (LinearLayout) findViewById(R.id.setting_back);
		qz_huang = (LinearLayout) findViewById(R.id.qz_huang);
		qz_hong = (LinearLayout) findViewById(R.id.qz_hong);
		qz_lv = (LinearLayout) findViewById(R.id.qz_lv);
		qz_fen = (LinearLayout) findViewById(R.id.qz_fen);
	}

	@Override
	public void initListeners() {
		setting_back.setOnClickListener(this);
		qz_huang.setOnClickListener(this);
		qz_hong.setOnClickListener(this);
		qz_lv.setOnClickListener(this);
		qz_fen.setOnClickListener(this);
	}

	@Override
	public void initData() {
		tit.setText("兑换Q钻");
	}

	@Override
	public void onClick(View v) {
		// flag 与兑换记录的 ex_way 一致：5 黄钻，6 红钻，7 绿钻，8 粉钻
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.qz_huang:
			toDatil("兑换黄钻", 5);
			break;
		case R.id.qz_hong:
			toDatil("兑换红钻", 6);
			break;
		case R.id.qz_lv:
			toDatil("兑换绿钻", 7);
			break;
		case R.id.qz_fen:
			toDatil("兑换粉钻", 8);
			break;
		}
	}

	private void toDatil(String tt, int flag) {
		Intent in = new Intent(this, DuihuanDatil.class);
		in.putExtra("tt", tt);
		in.putExtra("flag", flag);
		startActivity(in);
	}
}
