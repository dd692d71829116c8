// Stand-in for the Sohu (搜狐) banner view: a plain, clickable bar; no ad is fetched.
package com.admob.view.sh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdvertView extends TextView {

	public enum Position {
		BOTTOM
	}

	public AdvertView(Context context, String key, Position position) {
		super(context);
		setText("搜狐 广告");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF333333);
		setBackgroundColor(0xFFE8F5E9);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setClickable(true);
	}
}
