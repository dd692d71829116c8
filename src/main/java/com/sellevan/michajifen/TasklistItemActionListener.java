/*
 * Picks the action of the task item's main button from the current label text.
 */
package com.sellevan.michajifen;

import android.view.View;

final class TasklistItemActionListener implements View.OnClickListener {

	private Micha_Activity_tasklist_item tasklistItemActivity;

	TasklistItemActionListener(Micha_Activity_tasklist_item activity) {
		this.tasklistItemActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The label 打开 ("open") launches the installed app by package name; any other label
		// enqueues a download.
		if (tasklistItemActivity.openLabel.equals("打开")) {
			tasklistItemActivity.startAPP(tasklistItemActivity.packageName);
		} else {
			Micha_Activity_tasklist_item.enqueueDownload(tasklistItemActivity);
		}
	}
}
