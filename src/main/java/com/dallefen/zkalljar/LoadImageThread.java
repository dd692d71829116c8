/*
 * Loads the appIcon image in the background, stores it in activity.iconBitmap, then has
 * SetImageRunnable show that field on the UI thread.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.util.AppUtils;

final class LoadImageThread extends Thread {
    final Zk_Download_Activity activity;

    LoadImageThread(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = AppUtils.loadBitmap(activity.appIcon);
            // Stored before posting, because the runnable reads the field rather than taking the
            // bitmap.
            activity.iconBitmap = bitmap;
            activity.runOnUiThread(new SetImageRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
