/*
 * Drives the table service's periodic check: judge runs on each tick and judgeFinish runs once at
 * the end.
 */
package com.sellevan.michajifen;

import com.sellevan.utils.Micha_CountDownTimer;

final class JudgeCountDownTimer extends Micha_CountDownTimer {

	private MichaService_table tableService;

	public JudgeCountDownTimer(MichaService_table referToService,long millisInFuture, long countDownInterval) {
		// Duration and interval are fixed at 8000 ms and 1000 ms here, whatever values are passed
		// to the constructor.
		super(8000,1000);
		this.tableService = referToService;
	}

	@Override
	public final void onFinish() {
		tableService.judgeFinish();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		tableService.judge();
	}
}
