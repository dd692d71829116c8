// Stand-in for the Tencent GDT splash ad (ad SDK, not served): shows nothing; the listener hears onNoAD so the app goes on.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAD {
    /** the code a listener gets when there is no ad to show */
    public static final int NO_AD = 5004;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
            final SplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NO_AD);
            }
        });
    }
}
