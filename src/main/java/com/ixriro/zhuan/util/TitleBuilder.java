package com.ixriro.zhuan.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.R;

/**
 * 标题栏：界面布局里 include @layout/include_titlebar，
 * 左边返回图标 titlebar_iv_left，中间标题 titlebar_tv，右边图标 titlebar_iv_right 或文字 titlebar_tv_right
 */
public class TitleBuilder {
	private View viewTitle;
	private TextView tvTitle;
	private ImageView ivLeft;
	private ImageView ivRight;
	private TextView tvRight;

	public TitleBuilder(Activity context) {
		viewTitle = context.findViewById(R.id.rl_titlebar);
		tvTitle = (TextView) context.findViewById(R.id.titlebar_tv);
		ivLeft = (ImageView) context.findViewById(R.id.titlebar_iv_left);
		ivRight = (ImageView) context.findViewById(R.id.titlebar_iv_right);
		tvRight = (TextView) context.findViewById(R.id.titlebar_tv_right);
	}

	public TitleBuilder setTitleText(String text) {
		if (tvTitle != null) {
			tvTitle.setText(text);
		}
		return this;
	}

	public TitleBuilder setLeftImage(int resId) {
		if (ivLeft != null) {
			ivLeft.setVisibility(View.VISIBLE);
			ivLeft.setImageResource(resId);
		}
		return this;
	}

	public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
		if (ivLeft != null) {
			ivLeft.setOnClickListener(listener);
		}
		return this;
	}

	public TitleBuilder setRightImage(int resId) {
		if (ivRight != null) {
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(resId);
		}
		return this;
	}

	public TitleBuilder setRightText(String text) {
		if (tvRight != null) {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText(text);
		}
		return this;
	}

	/** 右边的图标或文字，哪个显示就点哪个 */
	public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
		if (ivRight != null && ivRight.getVisibility() == View.VISIBLE) {
			ivRight.setOnClickListener(listener);
		}
		if (tvRight != null && tvRight.getVisibility() == View.VISIBLE) {
			tvRight.setOnClickListener(listener);
		}
		return this;
	}

	public View build() {
		return viewTitle;
	}
}
