/*
 * Reports a finished download task to the saveDlAdlog endpoint and passes the server's status back
 * to the download activity. goType picks the record: 1 sends type_jilu=4, and 2 sends type_jilu=5
 * plus the task id taken from stepCount. Both carry the task's points. The parsed status goes into
 * activity.retryCount, and message 4 lets the handler broadcast the score or show a failure.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.Md5Util;
import com.dallefen.zkalljar.model.StatusCode;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

final class FetchRewardThread extends Thread {
    final Zk_Download_Activity activity;

    FetchRewardThread(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            long timestamp = System.currentTimeMillis();
            // The signature is the MD5 of imei + package + timestamp, and the same timestamp is
            // sent as date; imei 123, package a.b and time 1000 hash the text 123a.b1000.
            String signKey = new StringBuilder(String.valueOf(activity.deviceId)).append(activity.appPackage).append(timestamp).toString();
            String hash = Md5Util.md5(signKey);
            StringBuilder urlBuilder = null;
            if (activity.goType == 1) {
                urlBuilder = new StringBuilder(String.valueOf(ApiUrls.saveDlAdlogUrl)).append("appkey=").append(activity.appKey).append("&imei=").append(activity.deviceId);
                urlBuilder.append("&lyname=").append(activity.userId).append("&type_jilu=4&bname=").append(activity.appPackage).append("&date=").append(timestamp);
                urlBuilder.append("&data=").append(hash).append("&integral=").append(activity.progressCount);
            } else if (activity.goType == 2) {
                urlBuilder = new StringBuilder(String.valueOf(ApiUrls.saveDlAdlogUrl)).append("appkey=").append(activity.appKey).append("&imei=").append(activity.deviceId);
                urlBuilder.append("&lyname=").append(activity.userId).append("&type_jilu=5&bname=").append(activity.appPackage).append("&date=").append(timestamp);
                urlBuilder.append("&data=").append(hash).append("&integral=").append(activity.progressCount);
                urlBuilder.append("&task_id=").append(activity.stepCount);
            }
            // any other type requests an empty url
            String url = urlBuilder != null ? urlBuilder.toString() : "";
            String response = HttpHelper2.get(url);
            StatusCode statusCode = JsonParser.parseStatusCode(response);
            // With no parsed status no message is sent, so the handler never hears of this
            // attempt.
            if (statusCode != null) {
                activity.retryCount = statusCode.getStatus();
                Message msg = activity.handler.obtainMessage();
                msg.what = 4;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
