// Stand-in for the JuGao (巨告) banner view: a plain, clickable bar; no ad is fetched.
package com.admob.view.jg;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdvertView extends TextView {

	public enum Position {
		BOTTOM
	}

	public AdvertView(Context context, String key, Position position) {
		super(context);
		setText("巨告 广告");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF333333);
		setBackgroundColor(0xFFE3F2FD);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setClickable(true);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void removeAd() {
		setVisibility(GONE);
	}
}
