/*
 * Requests the image URL list for the current print id; if it parses, stores it in
 * activity.loadedItems and sends message 6 so the handler copies it into the grid.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

final class FetchListThread extends Thread {
    final Zk_ExpTask_Activity activity;

    FetchListThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The query is appkey, imei and printscreenid; the imei value is taken from
            // activity.appChannel.
            StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.findPrtImgUrl)).append("appkey=").append(activity.appKey);
            urlBuilder.append("&").append("imei=").append(activity.appChannel);
            urlBuilder.append("&").append("printscreenid=").append(activity.printId);
            String url = urlBuilder.toString();
            String response = HttpHelper2.get(url);
            if (response != null) {
                activity.loadedItems = JsonParser.parseImageUrls(response);
                // A null parse result sends no message, leaving the grid as it was.
                if (activity.loadedItems != null) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 6;
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
