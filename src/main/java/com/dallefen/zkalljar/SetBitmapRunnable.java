/*
 * Puts a bitmap loaded off-thread into the activity's appIconView; runs on the UI thread and
 * prints any error.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class SetBitmapRunnable implements Runnable {
    final LoadBitmapThread loader;
    private final Bitmap bitmap;

    SetBitmapRunnable(LoadBitmapThread loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            loader.activity.appIconView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
