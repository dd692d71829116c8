/*
 * Fetches the screenshot task for the current print id, stores its items in selectedItems and its
 * task id in pageFlag, and sends message 1 so the handler replaces the displayed list.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.model.TaskItem;
import com.dallefen.zkalljar.model.TaskData;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

final class FetchTaskListThread extends Thread {
    final Zk_ExpTask_Activity activity;

    FetchTaskListThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.findPrintstaskUrl)).append("appkey=").append(activity.appKey);
        urlBuilder.append("&").append("imei=").append(activity.appChannel);
        urlBuilder.append("&").append("printscreenid=").append(activity.printId);
        String url = urlBuilder.toString();
        try {
            String response = HttpHelper2.get(url);
            TaskData taskData = JsonParser.parseTasks(response);
            activity.selectedItems = taskData.getItems();
            // pageFlag is later sent as task_id by UploadThread.
            activity.pageFlag = taskData.getTaskId();
            // count takes the first item's statue value; with no items it keeps its previous
            // value.
            if (!activity.selectedItems.isEmpty()) {
                activity.count = ((TaskItem) activity.selectedItems.get(0)).getStatue();
            }
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
