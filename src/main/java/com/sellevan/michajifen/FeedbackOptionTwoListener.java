/*
 * Copies the checked state of the second feedback checkbox into the activity's secondTypeSelected
 * field, as "1" when checked and "0" when not.
 */
package com.sellevan.michajifen;

import android.view.View;
import android.widget.CheckBox;

final class FeedbackOptionTwoListener implements View.OnClickListener {

	private Micha_Activity_feedback feedbackActivity;

	FeedbackOptionTwoListener(Micha_Activity_feedback feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
		// The cast assumes this listener is set only on a CheckBox; any other view type throws
		// ClassCastException.
		CheckBox option = (CheckBox) v;
		if (option.isChecked()) {
			feedbackActivity.secondTypeSelected = "1";
		} else {
			feedbackActivity.secondTypeSelected = "0";
		}
	}
}
