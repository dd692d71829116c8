/*
 * Downloads the image at iconUrl off the UI thread and hands the Bitmap to SetBitmapRunnable on
 * the UI thread; failures are printed and the view is left unchanged.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.util.AppUtils;

final class LoadBitmapThread extends Thread {
    final Zk_ExpTask_Activity activity;

    LoadBitmapThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = AppUtils.loadBitmap(activity.iconUrl);
            activity.runOnUiThread(new SetBitmapRunnable(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
