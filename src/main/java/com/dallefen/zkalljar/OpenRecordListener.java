/*
 * Click handler that opens Zk_Record_Activity on top of Zk_TaskMainActivity; the current screen
 * stays open underneath.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

final class OpenRecordListener implements View.OnClickListener {
    final Zk_TaskMainActivity activity;

    OpenRecordListener(Zk_TaskMainActivity activity) {
	    super();
	    this.activity = activity;
    }

    public final void onClick(View view){
	   Intent intent = new Intent(this.activity, Zk_Record_Activity.class);
	   this.activity.startActivity(intent);
    }
}
