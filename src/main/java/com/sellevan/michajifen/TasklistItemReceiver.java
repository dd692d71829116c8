/*
 * Finishes the task list item activity when the action.tasklistsignitem broadcast arrives, and
 * ignores any other action.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TasklistItemReceiver extends BroadcastReceiver {

	private Micha_Activity_tasklist_item tasklistItemActivity;

	TasklistItemReceiver(Micha_Activity_tasklist_item activity) {
		this.tasklistItemActivity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The sign item receiver listens for the same action, so one broadcast closes both screens
		// when both receivers are registered.
		if (action.equals("action.tasklistsignitem")) {
			tasklistItemActivity.finish();
		}
	}
}
