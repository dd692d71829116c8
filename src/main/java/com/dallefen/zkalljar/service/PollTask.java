/*
 * A Timer task that, on each tick, starts a new ForegroundCheckThread for its service so the check
 * does not run on the Timer's own thread.
 */
package com.dallefen.zkalljar.service;

import java.util.TimerTask;

final class PollTask extends TimerTask {
	final ZkService service;

	PollTask(ZkService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// 首先判断是否打开了被推广的app
		new ForegroundCheckThread(this).start();
	}
}
