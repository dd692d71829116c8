/*
 * Closes the feedback screen when the attached view is clicked, by finishing the activity given to
 * the constructor.
 */
package com.sellevan.michajifen;

import android.view.View;

final class FeedbackCloseListener implements View.OnClickListener {

	private Micha_Activity_feedback feedbackActivity;

	FeedbackCloseListener(Micha_Activity_feedback feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
		feedbackActivity.finish();
	}
}
