/*
 * Records which of two feedback radio buttons is checked by writing "1" or "2" into the activity's
 * appId.
 */
package com.sellevan.michajifen;

import android.widget.RadioGroup;

final class FeedbackRadioListener implements RadioGroup.OnCheckedChangeListener {

	private Micha_Activity_feedback feedbackActivity;

	FeedbackRadioListener(Micha_Activity_feedback feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves appId unchanged, including -1 when the group is cleared.
		if (checkedId == feedbackActivity.firstTypeRadio.getId()) {
			feedbackActivity.appId = "1";
		} else if (checkedId == feedbackActivity.secondTypeRadio.getId()) {
			feedbackActivity.appId = "2";
		}
	}
}
