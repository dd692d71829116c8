/*
 * Finishes the sign item activity when the action.tasklistsignitem broadcast arrives, and ignores
 * any other action.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TasksignItemReceiver extends BroadcastReceiver {

	private Micha_Activity_tasksign_item tasksignItemActivity;

	TasksignItemReceiver(Micha_Activity_tasksign_item activity) {
		this.tasksignItemActivity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The task list item receiver listens for the same action, so one broadcast closes both
		// screens when both receivers are registered.
		if (action.equals("action.tasklistsignitem")) {
			tasksignItemActivity.finish();
		}
	}
}
