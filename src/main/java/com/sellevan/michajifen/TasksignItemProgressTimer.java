/*
 * Shows countdown progress as a rising percentage in the sign item activity, and when time runs
 * out sets scrollPending.
 */
package com.sellevan.michajifen;

import android.os.CountDownTimer;
import android.view.View;

final class TasksignItemProgressTimer extends CountDownTimer {

	private Micha_Activity_tasksign_item tasksignItemActivity;
	private final long totalMillis;

	public TasksignItemProgressTimer(Micha_Activity_tasksign_item activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.tasksignItemActivity = activity;
		this.totalMillis = millisInFuture;
	}

	@Override
	public final void onFinish() {
		// The flag is set before dataLoaded is checked; here the scroll view becomes visible only
		// if data has already loaded.
		tasksignItemActivity.scrollPending = true;
		if (tasksignItemActivity.dataLoaded) {
			tasksignItemActivity.scrollView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// For example, with totalMillis 5000 and 1000 left, 1000*100/5000 = 20, so 80% is shown;
		// totalMillis must be positive.
		long progress = 100 - (millisUntilFinished * 100 / totalMillis);
		tasksignItemActivity.timeView.setText(progress + "%");
	}
}
