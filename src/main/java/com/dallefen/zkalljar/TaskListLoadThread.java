package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;
import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.PrefsUtil;

/**
 * Fetches the home task data off the main thread and reports back through the fragment's handler.
 */
final class TaskListLoadThread extends Thread {
    final TaskFragment fragment;

    TaskListLoadThread(TaskFragment paramTaskFragment) {
        this.fragment = paramTaskFragment;
    }

    @Override
    public final void run() {
        try {
            String str = HttpHelper2.get(ApiUrls.findJfqUrl + "appkey=" + this.fragment.appKey + "&imei=" + this.fragment.imei);
            this.fragment.taskBundle = JsonParser.parseHome(str);
            // When the request returns null, what 2 is sent so the progress bar does not stay
            // visible. A null parse result sends what 2.
            if (str != null) {
                if (this.fragment.taskBundle != null) {
                    // taskBundle is already assigned before the message is sent, because
                    // handleMessage reads it on receipt.
                    PrefsUtil.setString(this.fragment.getActivity(), "pkname", this.fragment.taskBundle.getPkName());
                    Message localMessage2 = new Message();
                    localMessage2.what = 1;
                    this.fragment.handler.sendMessage(localMessage2);
                } else {
                    Message localMessage1 = new Message();
                    localMessage1.what = 2;
                    this.fragment.handler.sendMessage(localMessage1);
                }
            } else {
                Message localMessage0 = new Message();
                localMessage0.what = 2;
                this.fragment.handler.sendMessage(localMessage0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message localMessage3 = new Message();
            localMessage3.what = 2;
            this.fragment.handler.sendMessage(localMessage3);
        }
    }
}
