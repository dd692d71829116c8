/*
 * Runs on the thread it was created on and turns numbered messages from the download activity's
 * workers into UI changes, reading values those workers left in activity fields beforehand.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    final Zk_Download_Activity activity;

    DownloadHandler(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 1: download progress, taken from downloadState.
            case 1:
                activity.progressBar.setProgress(activity.downloadState);
                activity.progressTextView.setText(new StringBuilder("下载进度:").append(activity.downloadState).append("%").toString());
                break;
            // 2: the download ended; restores the button and installs only if a file was kept.
            case 2:
                activity.downloadButton.setVisibility(View.VISIBLE);
                activity.progressLayout.setVisibility(View.GONE);
                if (activity.apkFile != null) {
                    Zk_Download_Activity.installApk(activity);
                }
                break;
            // 3: task items fetched; appended to the list backing the adapter.
            case 3:
                activity.dataList.addAll(activity.items);
                activity.adapter.notifyDataSetChanged();
                break;
            case 4:
                // A nonzero status from the reward request broadcasts the task's points as the
                // score extra; zero shows a failure toast.
                if (activity.retryCount != 0) {
                    int points = activity.progressCount;
                    Intent intent = new Intent("com.zkwall.GET_SCORE");
                    intent.putExtra("score", points);
                    activity.sendBroadcast(intent);
                } else {
                    Toast.makeText(activity, "奖励获取失败！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
