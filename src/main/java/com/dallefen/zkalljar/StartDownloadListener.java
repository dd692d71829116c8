/*
 * Dialog button listener that starts downloading the activity's apkPath, shows a start toast, and
 * then dismisses the dialog it belongs to.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class StartDownloadListener implements View.OnClickListener
{
	final Zk_ExpTask_Activity activity;
	private final Dialog dialog;
	
	StartDownloadListener(Zk_ExpTask_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
	}

	public final void onClick(View view) {
		Zk_ExpTask_Activity.startApkDownload(this.activity, this.activity.apkPath);
		Toast.makeText(this.activity, "开始下载...", Toast.LENGTH_SHORT).show();
		this.dialog.dismiss();
	}
}
