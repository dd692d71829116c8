/*
 * Click handler that finishes the browse activity, closing that screen on any click.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class FinishBrowseClickListener implements View.OnClickListener {
    final Zk_Browse_Activity activity;

    FinishBrowseClickListener(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
