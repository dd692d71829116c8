/*
 * Counts the task time down in one-second ticks and keeps service.remainingMillis current, so a
 * paused countdown can resume from it; on finish it zeroes that value and posts message 2 to
 * request the score.
 */
package com.dallefen.zkalljar.service;

import android.os.CountDownTimer;
import android.os.Message;
import android.widget.Toast;

// 定义我们的倒数计时类
final class TaskCountDownTimer extends CountDownTimer {
	final ZkService service;

	/**
	 * 构造函数的参数说明 millisInFuture 表示以毫秒为单位，表示从现在起，多少时间之后会停止计时，
	 * 与onFinish(）方法对应；countDownInterval 表示时间间隔，即间隔多少毫秒回调一次
	 * onTick(long)方法，如这里可以采用每隔千毫秒
	 * （即表示日常所说的“1秒”）回调一次onTick(long)方法来处理一些事务。
	 * countDownInterval不能整除millisInFuture时存在问题，
	 * 具体就是最后那次调用时，会出现millisUntilFinished为负的情况下
	 */
	public TaskCountDownTimer(ZkService service, long millisInFuture) {
		// With a fixed 1000 ms interval, remainingMillis lags real time by at most about one
		// second.
		super(millisInFuture, 1000);
		this.service = service;
	}

	@Override
	public final void onFinish() {
		// Zero marks completion: startCountdown ignores 0, and onDestroy warns about unfinished
		// work only when the value is non-zero.
		service.remainingMillis = 0;
		Toast.makeText(service, "任务完成，请查收奖励", Toast.LENGTH_SHORT).show();

		Message msg = service.handler.obtainMessage();
		msg.what = 2;
		service.handler.sendMessage(msg);
	}

	/**
	 * 参数是以毫秒为单位回调的，millisUntilFinished 表示剩余多少毫秒。 剩余毫秒数
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
		// For example, after 55 s of a 3-minute run this is about 125000; a resume restarts from
		// here, so time since the last tick is counted again.
		service.remainingMillis = millisUntilFinished;
	}
}
