/*
 * The OK button handler for the download dialog: it starts a DownloadThread for the same helper
 * and then dismisses the dialog while the download continues in the background.
 */
package com.dallefen.zkalljar.util;

import android.app.Dialog;
import android.view.View;

final class OkClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final UpdateHelper helper;

	OkClickListener(UpdateHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DownloadThread download = new DownloadThread(helper);
		download.start();

		System.out.println("更新3");

		dialog.dismiss();
	}
}
