// Stand-in for the Tencent GDT splash listener (ad SDK, not served): the called callbacks only.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();
}
