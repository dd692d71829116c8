/*
 * Fetches a status and a time from the getTime endpoint off the UI thread, then posts a
 * ShowFetchResultRunnable to the browse activity's handler to show them there.
 */
package com.dallefen.zkalljar;

import android.os.Handler;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.model.StatusTime;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

final class FetchInfoThread extends Thread {
    final Zk_Browse_Activity activity;

    FetchInfoThread(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response = HttpHelper2.get(ApiUrls.getTimeUrl);
            // A null response posts nothing; parse or network failures are printed and dropped.
            if (response != null) {
                StatusTime timeObj = JsonParser.parseStatusTime(response);
                String status = timeObj.getStatus();
                String time = timeObj.getTime();
                Handler handler = activity.handler;
                Runnable uiUpdate = new ShowFetchResultRunnable(this, status, time);
                handler.post(uiUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
