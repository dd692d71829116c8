/*
 * Turns the countdown into a rising percentage in the activity's countdown text, and makes the
 * task layout visible when the countdown ends.
 */
package com.sellevan.michajifen;

import android.view.View;

import com.sellevan.utils.Micha_CountDownTimer;

final class JifenqiangProgressTimer extends Micha_CountDownTimer {

	private Micha_Activity_jifenqiang jifenqiangActivity;
	private final long totalMillis;

	public JifenqiangProgressTimer(Micha_Activity_jifenqiang activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.jifenqiangActivity = activity;
		this.totalMillis = millisInFuture;
	}

	@Override
	public final void onFinish() {
		jifenqiangActivity.taskLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Shows the elapsed share of the total, truncated by integer division: with totalMillis
		// 10000 and 2500 left, 2500*100/10000 = 25, so 75% is shown; totalMillis must be positive.
		long progress = 100 - (millisUntilFinished * 100 / totalMillis);
		jifenqiangActivity.countdownText.setText(progress + "%");
	}
}
