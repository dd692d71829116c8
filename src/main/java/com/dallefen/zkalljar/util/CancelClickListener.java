/*
 * The cancel button handler for UpdateHelper's download dialog; it only dismisses the dialog, so
 * no download starts.
 */
package com.dallefen.zkalljar.util;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final UpdateHelper helper;

	CancelClickListener(UpdateHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
