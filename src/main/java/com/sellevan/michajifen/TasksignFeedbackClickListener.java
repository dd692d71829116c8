/*
 * Click handler for the sign-task feedback button: opens Micha_Activity_feedback from the
 * fragment's activity.
 */
package com.sellevan.michajifen;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class TasksignFeedbackClickListener implements OnClickListener {
	private Micha_Fragment_tasksign fragment;
	
	TasksignFeedbackClickListener(Micha_Fragment_tasksign fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Micha_Activity_feedback.class);
		fragment.startActivity(intent);
	}
	
}
