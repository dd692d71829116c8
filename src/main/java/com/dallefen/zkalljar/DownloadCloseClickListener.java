/*
 * Click handler that finishes the download activity it was given, closing that screen on any
 * click.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class DownloadCloseClickListener implements View.OnClickListener {
    final Zk_Download_Activity activity;

    DownloadCloseClickListener(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
