package com.sellevan.michajifen;

import android.os.CountDownTimer;
import android.view.View;

final class TasksignItemProgressTimer extends CountDownTimer {

	private Micha_Activity_tasksign_item tasksignItemActivity;

	public TasksignItemProgressTimer(Micha_Activity_tasksign_item activity,long millisInFuture, long countDownInterval) {
		super(1000,59);
		this.tasksignItemActivity = activity;
	}

	@Override
	public final void onFinish() {
		tasksignItemActivity.scrollPending = true;
		if (tasksignItemActivity.dataLoaded) {
			tasksignItemActivity.scrollView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		long progress = 100 - (millisUntilFinished / 20);
		tasksignItemActivity.timeView.setText(progress + "%");
	}
}
