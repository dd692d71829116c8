/*
 * Click listener that finishes the Zk_Record_Activity it holds, closing that screen when the bound
 * view is clicked.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class FinishRecordListener implements View.OnClickListener {
    final Zk_Record_Activity activity;

    FinishRecordListener(Zk_Record_Activity activity) {
	    super();
	    this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
