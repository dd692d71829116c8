package com.ixriro.zhuan.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.ixriro.zhuan.R;

/**
 * 分享弹窗：微信、QQ空间、新浪微博、腾讯微博、QQ
 */
public class VeterPopuWindow extends PopupWindow {

	public VeterPopuWindow(Activity context, View.OnClickListener listener, int width, int height) {
		super(context);
		View view = View.inflate(context, R.layout.popuwindow_share, null);
		view.findViewById(R.id.popu_weixin).setOnClickListener(listener);
		view.findViewById(R.id.popu_qqzone).setOnClickListener(listener);
		view.findViewById(R.id.popu_sina).setOnClickListener(listener);
		view.findViewById(R.id.popu_tecent).setOnClickListener(listener);
		view.findViewById(R.id.popu_qq).setOnClickListener(listener);
		setContentView(view);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(true);
		// 点击外部可关闭
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}
}
