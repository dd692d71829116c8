/*
 * Uploads screenshot task data by POST to savePrintAdlog and reports the outcome to the exp-task
 * handler. The map from buildImageMap gets the task fields added and is signed with the MD5 of
 * imei, print id and timestamp. Status 1 sends message 2; any other status, or a null response,
 * sends message 3.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.Md5Util;
import com.dallefen.zkalljar.model.StatusCode;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

import java.util.Map;

final class UploadThread extends Thread {
    final Zk_ExpTask_Activity activity;

    UploadThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            long timestamp = System.currentTimeMillis();
            String dateStr = String.valueOf(timestamp);
            String sceneStr = String.valueOf(activity.pageFlag);
            // The imei in the signature and the imei parameter both come from appChannel, so the
            // two agree.
            String signKey = new StringBuilder(String.valueOf(activity.appChannel)).append(activity.printId).append(timestamp).toString();
            String hash = Md5Util.md5(signKey);
            // Starts from the activity's image map; the fields below are added to it, replacing
            // any entry with the same key.
            Map paramsMap = activity.buildImageMap();
            paramsMap.put("appkey", activity.appKey);
            paramsMap.put("imei", activity.appChannel);
            paramsMap.put("lyname", activity.userId);
            paramsMap.put("printscreenid", activity.printId);
            paramsMap.put("other", "");
            paramsMap.put("name", activity.appName);
            paramsMap.put("date", dateStr);
            paramsMap.put("data", hash);
            paramsMap.put("integral", activity.appMoney);
            // task_id comes from pageFlag, set by FetchTaskListThread.
            paramsMap.put("task_id", sceneStr);
            String uploadUrl = ApiUrls.savePrintAdlogUrl;
            String response = HttpHelper2.post(uploadUrl, paramsMap, "utf-8");
            if (response != null) {
                StatusCode statusCode = JsonParser.parseStatusCode(response);
                if (statusCode.getStatus() == 1) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    activity.handler.sendMessage(msg);
                } else {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 3;
                    activity.handler.sendMessage(msg);
                }
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 3;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
