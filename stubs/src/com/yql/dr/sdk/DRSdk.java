// Stand-in for the Dianru (点入) offer-wall SDK: the members the app calls; the wall has no offers.
package com.yql.dr.sdk;

import android.content.Context;
import android.widget.Toast;

public class DRSdk {

	public static void initialize(Context context, boolean debug, String userId) {
	}

	public static void setUserId(String userId) {
	}

	/** The wall has nothing to show: says so. */
	public static void showOfferWall(Context context, int type) {
		Toast.makeText(context, "暂无任务", Toast.LENGTH_SHORT).show();
	}
}
