/*
 * A LinearLayout that reports every finger lift it sees while intercepting touches to its
 * listener, along with the type number given at construction.
 */
package com.ixriro.zhuan.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class AdLinerlayout extends LinearLayout {

	private AdOnclickListener listener;
	private int adType;

	public AdLinerlayout(Context context, AdOnclickListener listener, int type) {
		super(context);
		this.listener = listener;
		this.adType = type;
	}

	/**
	 * 点击广告监听
	 */
	public interface AdOnclickListener {
		public void adClick(int type);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			listener.adClick(adType);
			// Returning false leaves the up event with the touched child, so the child's own click
			// handling still runs.
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

}
