package com.sellevan.michajifen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 积分墙页签的基类，子类在initView中创建要显示的视图
 */
public abstract class Micha_BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initView();
	}

	// 初始化要显示的视图
	protected abstract View initView();
}
