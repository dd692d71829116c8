/*
 * Runs one foreground check off the Timer thread and pauses or resumes the service's countdown
 * from the result. When another app is on top it cancels the running timer once, and
 * timerCancelled stops later polls from repeating that. When the watched package is back on top it
 * posts message 1, so the handler restarts the countdown from remainingMillis.
 */
package com.dallefen.zkalljar.service;

import android.os.Message;

final class ForegroundCheckThread extends Thread {
	final PollTask pollTask;

	ForegroundCheckThread(PollTask pollTask) {
		this.pollTask = pollTask;
	}

	@Override
	public final void run() {

		pollTask.service.isOpen = ZkService.isOtherAppOnTop(pollTask.service, pollTask.service.packageName);

		System.out.println("isOpen:" + pollTask.service.isOpen);

		if (pollTask.service.isOpen) { // 被推广的应用不在前台
			if (!pollTask.service.timerCancelled) {
				if (pollTask.service.countDownTimer != null) {
					pollTask.service.countDownTimer.cancel(); // 取消倒数
				}
				pollTask.service.timerCancelled = true;
			}
		} else { // 被推广的应用在前台
			if (pollTask.service.timerCancelled) {
				pollTask.service.timerCancelled = false;
				Message msg = pollTask.service.handler.obtainMessage();
				msg.what = 1;
				pollTask.service.handler.sendMessage(msg);
			}
		}
	}
}
