/*
 * Click handler that opens Zk_ImgFileListActivity and then finishes the current
 * Zk_ExpTask_Activity, so going back does not return to it.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

import com.dallefen.zkalljar.upimg.Zk_ImgFileListActivity;

final class OpenImgListListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    OpenImgListListener(Zk_ExpTask_Activity activity) {
	    super();
	    this.activity = activity;
    }

    public final void onClick(View view) {
	    this.activity.startActivity(new Intent(this.activity,
	    Zk_ImgFileListActivity.class));
        this.activity.finish();
    }
}
