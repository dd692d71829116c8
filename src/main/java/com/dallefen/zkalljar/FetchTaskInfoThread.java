/*
 * Loads the download task for the current app package and copies its items, wait minutes, task id
 * and points into the activity and into preferences. It then sends message 3 so the handler
 * appends the items.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.model.TaskData;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

final class FetchTaskInfoThread extends Thread {
    final Zk_Download_Activity activity;

    FetchTaskInfoThread(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.findDltaskUrl)).append("appkey=").append(activity.appKey).append("&imei=").append(activity.deviceId);
        urlBuilder.append("&bname=").append(activity.appPackage);
        String url = urlBuilder.toString();
        try {
            String response = HttpHelper2.get(url);
            // Any network or parse failure is printed and no message is sent, so the list stays as
            // it was.
            TaskData taskData = JsonParser.parseTasks(response);
            activity.items = taskData.getItems();
            activity.waitMinutes = taskData.getMinute();
            activity.stepCount = taskData.getTaskId();
            activity.progressCount = taskData.getIntegral();
            // Saved under taskid, minute and subMoney (the points as a string), so the values are
            // kept outside this activity instance.
            PrefsUtil.setInt(activity, "taskid", taskData.getTaskId());
            PrefsUtil.setInt(activity, "minute", taskData.getMinute());
            PrefsUtil.setString(activity, "subMoney", String.valueOf(taskData.getIntegral()));
            Message msg = activity.handler.obtainMessage();
            msg.what = 3;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
