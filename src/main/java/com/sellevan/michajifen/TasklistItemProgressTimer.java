package com.sellevan.michajifen;

import android.os.CountDownTimer;
import android.view.View;

final class TasklistItemProgressTimer extends CountDownTimer {

	private Micha_Activity_tasklist_item tasklistItemActivity;

	public TasklistItemProgressTimer(Micha_Activity_tasklist_item activity,long millisInFuture, long countDownInterval) {
		super(1000,59);
		this.tasklistItemActivity = activity;
	}

	@Override
	public final void onFinish() {
		tasklistItemActivity.showContent = true;
		if (tasklistItemActivity.hasData) {
			tasklistItemActivity.scrollView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		long progress = 100 - (millisUntilFinished / 20);
		tasklistItemActivity.timeText.setText(progress + "%");
	}
}
