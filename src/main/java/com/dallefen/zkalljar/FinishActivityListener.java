/*
 * Click listener that finishes the Zk_ExpTask_Activity it holds, closing that screen when the
 * bound view is clicked.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    FinishActivityListener(Zk_ExpTask_Activity activity) {
	    super();
	    this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
