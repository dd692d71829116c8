/*
 * Tries to open the target app on click. If anything in that attempt throws, it hides the download
 * button, shows progress and starts downloading from downUrl.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

final class LaunchAppClickListener implements View.OnClickListener {
    final Zk_Download_Activity activity;

    LaunchAppClickListener(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            PackageManager pm = activity.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(activity.appPackage);
            activity.startActivity(launchIntent);
            // In timedMode the launch time is recorded in startTime; otherwise the activity's
            // service is started instead.
            if (activity.timedMode) {
                activity.startTime = System.currentTimeMillis();
            } else {
                activity.startService(activity.serviceIntent);
            }
        } catch (Exception e) {
            // app not installed yet: start downloading it
            activity.downloadButton.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "开始下载...", Toast.LENGTH_SHORT).show();
            Zk_Download_Activity.startDownloadTask(activity, activity.downUrl);
        }
    }
}
