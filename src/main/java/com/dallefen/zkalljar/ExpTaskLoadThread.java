package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.ScreenshotList;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;
import com.dallefen.zkalljar.util.ApiUrls;

/**
 * Loads the list from findPrintscreenUrl using appKey and imei, and posts the outcome to the
 * fragment's handler.
 */
final class ExpTaskLoadThread extends Thread {
    final ExpTaskFragment fragment;

    ExpTaskLoadThread(ExpTaskFragment paramExpTaskFragment) {
        this.fragment = paramExpTaskFragment;
    }

    @Override
    public final void run() {
        String str = ApiUrls.findPrintscreenUrl + "appkey=" + this.fragment.appKey + "&imei=" + this.fragment.imei;
        try {
            str = HttpHelper2.get(str);
            // Parsing runs only on a non-null response. A null response or an error sends message 2,
            // which hides the progress bar.
            if (str != null) {
                ScreenshotList localScreenshotList = JsonParser.parseScreenshots(str);
                if (localScreenshotList != null) {
                    // fetched is assigned before the message is sent, because the handler reads it
                    // on receipt.
                    this.fragment.fetched = localScreenshotList.getItems();
                    Message localMessage2 = new Message();
                    localMessage2.what = 1;
                    this.fragment.handler.sendMessage(localMessage2);
                } else {
                    Message localMessage1 = new Message();
                    localMessage1.what = 2;
                    this.fragment.handler.sendMessage(localMessage1);
                }
            } else {
                this.fragment.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.handler.sendEmptyMessage(2);
        }
    }
}
