/*
 * Confirms the selection by starting Zk_ExpTask_Activity with the selected paths under "files" and
 * "type" set to "1", then finishes this activity.
 */
package com.dallefen.zkalljar.upimg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallefen.zkalljar.Zk_ExpTask_Activity;

final class SendFilesClickListener implements View.OnClickListener {

	final Zk_ImgsActivity activity;

	SendFilesClickListener(Zk_ImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, Zk_ExpTask_Activity.class);
		Bundle bundle = new Bundle();
		// selectedFiles holds the path strings added by ItemSelectHandler, as putStringArrayList
		// expects.
		bundle.putStringArrayList("files", this.activity.selectedFiles);
		bundle.putString("type", "1");
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
