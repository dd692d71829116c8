/*
 * Click handler that launches Zk_ScanImg_Activity with the three image URLs from the task activity
 * and type 2; exceptions are printed and ignored.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

final class ScanTypeTwoListener implements View.OnClickListener {
	final Zk_ExpTask_Activity activity;

	ScanTypeTwoListener(Zk_ExpTask_Activity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		try {
			Intent i = new Intent();
			i.setClass(this.activity, Zk_ScanImg_Activity.class);
			i.putExtra("url1", this.activity.img1Url);
			i.putExtra("url2", this.activity.img2Url);
			i.putExtra("url3", this.activity.img3Url2);
			i.putExtra("type", 2);
			this.activity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
