package com.sellevan.utils;

/**
 * 启动试玩计时器（time秒，每秒判断一次）
 */
final class TimerStarter implements Runnable {

	private Micha_DoTask doTask;
	private int time;

	TimerStarter(Micha_DoTask doTask, int time) {
		this.doTask = doTask;
		this.time = time;
	}

	@Override
	public void run() {
		doTask.timer = new TaskCountDownTimer(doTask, time * 1000L, 1000);
		doTask.timer.start();
	}
}
