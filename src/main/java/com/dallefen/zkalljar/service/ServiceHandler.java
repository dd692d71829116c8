/*
 * Main-thread dispatcher for the service: message 1 restarts the countdown with the time left, 2
 * starts the score request, and 3 broadcasts the reward or shows a failure toast.
 */
package com.dallefen.zkalljar.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ServiceHandler extends Handler {
	final ZkService service;

	ServiceHandler(ZkService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			service.startCountdown(service.remainingMillis);
			break;
		case 2:
			// 倒数结束，请求积分
			new ScoreRequestThread(service).start();
			break;
		case 3:
			try {
				if (service.score != 0) {
					// The broadcast carries subMoney as an int, not the server status; a
					// non-numeric subMoney throws, is caught, and nothing is sent.
					int score = Integer.parseInt(service.subMoney);
					// 发送积分广播
					Intent intent = new Intent("com.zkwall.GET_SCORE");
					intent.putExtra("score", score);
					service.sendBroadcast(intent);
				} else {
					Toast.makeText(service, "获取奖励失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
