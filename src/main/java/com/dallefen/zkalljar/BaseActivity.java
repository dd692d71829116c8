package com.dallefen.zkalljar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 积分墙页面基类：依次 setContentView(getLayoutId())、initViews()、initListeners()、initData()
 */
public abstract class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		initListeners();
		initData();
	}

	public abstract int getLayoutId();

	public abstract void initViews();

	public void initListeners() {
	}

	public void initData() {
	}
}
