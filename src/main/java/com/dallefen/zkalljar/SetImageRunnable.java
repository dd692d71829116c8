/*
 * Shows the activity's iconBitmap field in iconView on the UI thread, printing any error instead
 * of throwing it.
 */
package com.dallefen.zkalljar;

final class SetImageRunnable implements Runnable {
    final LoadImageThread thread;

    SetImageRunnable(LoadImageThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        try {
            thread.activity.iconView.setImageBitmap(thread.activity.iconBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
