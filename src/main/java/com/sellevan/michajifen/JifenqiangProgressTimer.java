package com.sellevan.michajifen;

import android.view.View;

import com.sellevan.utils.Micha_CountDownTimer;

final class JifenqiangProgressTimer extends Micha_CountDownTimer {

	private Micha_Activity_jifenqiang jifenqiangActivity;

	public JifenqiangProgressTimer(Micha_Activity_jifenqiang activity,long millisInFuture, long countDownInterval) {
		super(1000,59);
		this.jifenqiangActivity = activity;
	}

	@Override
	public final void onFinish() {
		jifenqiangActivity.taskLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		long progress = 100 - (millisUntilFinished / 20);
		jifenqiangActivity.countdownText.setText(progress + "%");
	}
}
