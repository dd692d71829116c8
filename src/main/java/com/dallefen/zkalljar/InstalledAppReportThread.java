package com.dallefen.zkalljar;

import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.util.ApiUrls;

/**
 * Reports one installed package from the offer list together with the device imei. One thread is
 * started per match; the response is ignored and failures are only logged.
 */
final class InstalledAppReportThread extends Thread {
    final TaskFragment fragment;
    private final String packageName;

    InstalledAppReportThread(TaskFragment paramTaskFragment, String paramString) {
        this.fragment = paramTaskFragment;
        this.packageName = paramString;
    }

    @Override
    public final void run() {
        try {
            HttpHelper2.get(ApiUrls.saveBuildAdlogUrl + "imei="
                    + this.fragment.imei + "&bname=" + this.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
