/*
 * Click listener that finishes the Zk_TaskMainActivity it holds, closing that screen when the
 * bound view is clicked.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class FinishTaskListener implements View.OnClickListener {
    final Zk_TaskMainActivity activity;

    FinishTaskListener(Zk_TaskMainActivity activity) {
	    super();
	    this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
