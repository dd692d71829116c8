/*
 * Copies the checked state of the first feedback checkbox into the activity's firstTypeSelected
 * field, as "1" when checked and "0" when not.
 */
package com.sellevan.michajifen;

import android.view.View;
import android.widget.CheckBox;

final class FeedbackOptionOneListener implements View.OnClickListener {

	private Micha_Activity_feedback feedbackActivity;

	FeedbackOptionOneListener(Micha_Activity_feedback feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
		// The cast assumes this listener is set only on a CheckBox; any other view type throws
		// ClassCastException.
		CheckBox option = (CheckBox) v;
		if (option.isChecked()) {
			feedbackActivity.firstTypeSelected = "1";
		} else {
			feedbackActivity.firstTypeSelected = "0";
		}
	}
}
