/*
 * Picks the action of the sign item's main button from the current action text.
 */
package com.sellevan.michajifen;

import android.view.View;

final class TasksignItemActionListener implements View.OnClickListener {

	private Micha_Activity_tasksign_item tasksignItemActivity;

	TasksignItemActionListener(Micha_Activity_tasksign_item activity) {
		this.tasksignItemActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The text 下载 ("download") starts a download; any other text launches the installed app by
		// package name.
		if (tasksignItemActivity.actionText.equals("下载")) {
			tasksignItemActivity.startDownload();
		} else {
			tasksignItemActivity.startAPP(tasksignItemActivity.packageName);
		}
	}
}
