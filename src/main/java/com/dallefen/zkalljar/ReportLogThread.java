/*
 * Sends a type_jilu=3 record for this device and package to the saveDlAdlog endpoint, then ignores
 * the response and any error.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.Md5Util;
import com.dallefen.zkalljar.network.HttpHelper2;

final class ReportLogThread extends Thread {
    final Zk_Download_Activity activity;

    ReportLogThread(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            long timestamp = System.currentTimeMillis();
            // Signed like the reward request: MD5 of imei, package and timestamp, with the
            // timestamp also sent as date.
            String signKey = new StringBuilder(String.valueOf(activity.deviceId)).append(activity.appPackage).append(timestamp).toString();
            String hash = Md5Util.md5(signKey);
            StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.saveDlAdlogUrl)).append("appkey=").append(activity.appKey).append("&imei=").append(activity.deviceId);
            urlBuilder.append("&lyname=").append(activity.userId).append("&type_jilu=3&bname=").append(activity.appPackage).append("&date=").append(timestamp);
            urlBuilder.append("&data=").append(hash);
            String url = urlBuilder.toString();
            HttpHelper2.get(url);
        } catch (Exception e) {}
    }
}
