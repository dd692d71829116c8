// Stand-in for the Yijifen (易积分) interstitial ("plaque") SDK: the members the app calls; there is no ad to show.
package com.adver.wall.plaque;

import android.content.Context;

import com.adver.wall.sdk.widget.UpdateScordNotifier;

public class PlaqueSDK {

	private static PlaqueSDK instance;

	private PlaqueSDK() {
	}

	public static synchronized PlaqueSDK getInstance(Context context, UpdateScordNotifier notifier) {
		if (instance == null) {
			instance = new PlaqueSDK();
		}
		return instance;
	}

	/** Nothing to preload: no ad. */
	public void preloadingPlaque(int count) {
	}
}
