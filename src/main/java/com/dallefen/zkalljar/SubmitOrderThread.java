/*
 * Reports a finished reading task for the browse activity and hands the server status back. It
 * signs the request and builds the readSaveAdlog query. It then stores the parsed status in
 * activity.flag and sends message 2 to the handler.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.model.StatusCode;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;
import com.dallefen.zkalljar.util.Md5Util;

final class SubmitOrderThread extends Thread {
    final Zk_Browse_Activity activity;

    SubmitOrderThread(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            long timestamp = System.currentTimeMillis();
            // request signature over imei, task id, price and timestamp
            String signKey = new StringBuilder(String.valueOf(activity.deviceId)).append(activity.taskId).append(activity.scanCount).append(timestamp).toString();
            String hash = Md5Util.md5(signKey);
            StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.readSaveAdlogUrl)).append("appkey=").append(activity.appKey).append("&imei=").append(activity.deviceId);
            // txtname is URL-encoded as UTF-8 so spaces or non-ASCII text fit in the query;
            // String.valueOf turns a null name into the text null.
            urlBuilder.append("&name=").append(activity.userId).append("&txtid=").append(activity.taskId).append("&txtname=").append(java.net.URLEncoder.encode(String.valueOf(activity.txtName), "UTF-8"));
            // price must stay the same scanCount value that went into the signature above.
            urlBuilder.append("&price=").append(activity.scanCount).append("&date=").append(timestamp).append("&data=").append(hash);
            String url = urlBuilder.toString();
            String response = HttpHelper2.get(url);
            // A null response or an unparsed status sends no message.
            if (response != null) {
                StatusCode statusCode = JsonParser.parseStatusCode(response);
                if (statusCode != null) {
                    activity.flag = statusCode.getStatus();
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
