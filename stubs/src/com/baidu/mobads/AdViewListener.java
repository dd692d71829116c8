// Stand-in for the Baidu Mobads banner listener (ad SDK, not served): the called callbacks only; AdView tells it "no ad".
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onVideoStart();

    void onVideoFinish();

    void onVideoError();

    void onVideoClickClose();

    void onVideoClickAd();

    void onVideoClickReplay();
}
