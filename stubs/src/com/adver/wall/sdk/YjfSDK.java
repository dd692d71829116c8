// Stand-in for the Yijifen (易积分) offer-wall SDK: the members the app calls; no wall, no score change.
package com.adver.wall.sdk;

import android.content.Context;

import com.adver.wall.sdk.widget.UpdateScordNotifier;

public class YjfSDK {

	private static YjfSDK instance;

	private YjfSDK() {
	}

	public static synchronized YjfSDK getInstance(Context context, UpdateScordNotifier notifier) {
		if (instance == null) {
			instance = new YjfSDK();
		}
		return instance;
	}

	public void initInstance(String appId, String appKey, String devId, String channel) {
	}
}
