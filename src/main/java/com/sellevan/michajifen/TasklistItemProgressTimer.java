/*
 * Shows countdown progress as a rising percentage in the task item activity, and when time runs
 * out marks its content as ready to show.
 */
package com.sellevan.michajifen;

import android.os.CountDownTimer;
import android.view.View;

final class TasklistItemProgressTimer extends CountDownTimer {

	private Micha_Activity_tasklist_item tasklistItemActivity;
	private final long totalMillis;

	public TasklistItemProgressTimer(Micha_Activity_tasklist_item activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.tasklistItemActivity = activity;
		this.totalMillis = millisInFuture;
	}

	@Override
	public final void onFinish() {
		// The flag is set before hasData is checked; here the scroll view becomes visible only if
		// data has already arrived.
		tasklistItemActivity.showContent = true;
		if (tasklistItemActivity.hasData) {
			tasklistItemActivity.scrollView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// For example, with totalMillis 3000 and 1200 left, 1200*100/3000 = 40, so 60% is shown;
		// totalMillis must be positive.
		long progress = 100 - (millisUntilFinished * 100 / totalMillis);
		tasklistItemActivity.timeText.setText(progress + "%");
	}
}
