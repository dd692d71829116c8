/*
 * Closes the task list item screen when the attached view is clicked, by finishing the activity
 * given to the constructor.
 */
package com.sellevan.michajifen;

import android.view.View;

final class TasklistItemCloseListener implements View.OnClickListener {

	private Micha_Activity_tasklist_item tasklistItemActivity;

	TasklistItemCloseListener(Micha_Activity_tasklist_item activity) {
		this.tasklistItemActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		tasklistItemActivity.finish();
	}
}
