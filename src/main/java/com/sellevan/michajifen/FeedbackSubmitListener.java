/*
 * Forwards a click on its view to the feedback activity's static submitFeedback method, passing
 * the activity held since construction.
 */
package com.sellevan.michajifen;

import android.view.View;

final class FeedbackSubmitListener implements View.OnClickListener {

	private Micha_Activity_feedback feedbackActivity;

	FeedbackSubmitListener(Micha_Activity_feedback feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
		Micha_Activity_feedback.submitFeedback(feedbackActivity);
	}
}
