/*
 * Applies results from Zk_ExpTask_Activity's worker threads on the UI thread, keyed by message
 * number. The cases are a task list refresh (1), upload success (2) or failure (3), download
 * progress (4) and end (5), and an image list refresh (6). Workers store their data in activity
 * fields before sending, so each case reads those fields. Every case except 4 prints and swallows
 * any exception.
 */
package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class ExpTaskHandler extends Handler {
    final Zk_ExpTask_Activity activity;

    ExpTaskHandler(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // Clears before copying so the adapter shows only the newest task list, not
                    // repeats of earlier ones.
                    activity.items.clear();
                    activity.items.addAll(activity.selectedItems);
                    activity.imageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Toast.makeText(activity, "上传成功！", Toast.LENGTH_SHORT).show();
                    activity.progressContainer.setVisibility(View.GONE);
                    // Success closes the screen; failure in case 3 leaves it open.
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    Toast.makeText(activity, "上传失败！", Toast.LENGTH_SHORT).show();
                    activity.progressContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // The value comes from activity.progress, set by the download worker.
                activity.progressBar.setProgress(activity.progress);
                activity.progressText.setText(new StringBuilder("下载进度:").append(activity.progress).append("%").toString());
                break;
            case 5:
                try {
                    activity.downButton.setVisibility(View.VISIBLE);
                    activity.progressLayout.setVisibility(View.GONE);
                    // Installs only when the worker kept a file.
                    if (activity.apkFile != null) {
                        Zk_ExpTask_Activity.installApk(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    // Replaced rather than appended, matching case 1.
                    activity.fileItems.clear();
                    activity.fileItems.addAll(activity.loadedItems);
                    System.out.println("imgas:" + activity.fileItems.size());
                    activity.gridAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
