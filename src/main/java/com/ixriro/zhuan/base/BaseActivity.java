package com.ixriro.zhuan.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的基类：onCreate 里依次调用 setContentView()、initViews()、initListeners()、initData()
 */
public abstract class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initViews();
		initListeners();
		initData();
	}

	/** 设置布局 */
	public abstract void setContentView();

	/** 初始化控件 */
	public abstract void initViews();

	/** 设置监听 */
	public abstract void initListeners();

	/** 加载数据 */
	public abstract void initData();
}
