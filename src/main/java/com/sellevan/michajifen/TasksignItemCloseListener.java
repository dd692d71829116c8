/*
 * Closes the sign item screen when the attached view is clicked, by finishing the activity given
 * to the constructor.
 */
package com.sellevan.michajifen;

import android.view.View;

final class TasksignItemCloseListener implements View.OnClickListener {

	private Micha_Activity_tasksign_item tasksignItemActivity;

	TasksignItemCloseListener(Micha_Activity_tasksign_item activity) {
		this.tasksignItemActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		tasksignItemActivity.finish();
	}
}
