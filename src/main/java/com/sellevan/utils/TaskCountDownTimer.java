package com.sellevan.utils;

/**
 * 试玩计时：每秒判断应用是否在前台，到时提交任务
 */
final class TaskCountDownTimer extends Micha_CountDownTimer {

	private Micha_DoTask doTask;

	TaskCountDownTimer(Micha_DoTask doTask, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.doTask = doTask;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		doTask.judge();
	}

	@Override
	public void onFinish() {
		doTask.judgeFinish();
	}
}
