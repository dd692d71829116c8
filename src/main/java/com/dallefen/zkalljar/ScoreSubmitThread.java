/*
 * Asks the server to deduct points for this device's user on a background thread. It then posts
 * the parsed status as what 1, or a failure as what 3, to the wall's handler, which calls the
 * score listener.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.StatusCode;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;
import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.AppUtils;

//扣除用户积分线程
final class ScoreSubmitThread extends Thread {
	final ZkWallInstance wall;
	private final int points;

	ScoreSubmitThread(ZkWallInstance zkWallInstance, int i) {
		wall = zkWallInstance;
		points = i;
	}

	public final void run() {
		try {
			String url_identifier = AppUtils.getUniqueIdentifier(wall.context);
			// The query reads base + appkey=K&unique_identifier=U&points=P, so a deduction of 50
			// ends the URL with &points=50.
			String url = (new StringBuilder(String.valueOf(ApiUrls.delJfqUserPointsUrl))).append("appkey=")
					.append(wall.appKey)
					.append("&unique_identifier=").append(url_identifier)
					.append("&points=").append(points).toString();
			String json = HttpHelper2.get(url);
			StatusCode response = JsonParser.parseStatusCode(json);
			// A null parse result and any exception in the try block both send what 3, so the
			// listener hears back once per deduction in every case.
			if (response != null) {
				int status = response.getStatus();
				Message message = new Message();
				message.what = 1;
				message.obj = Integer.valueOf(status);
				// The requested amount travels with the status, so the listener gets both values
				// together.
				message.arg1 = points;
				wall.handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 3;
				wall.handler.sendMessage(message);
			}

		} catch (Exception e) {
			Message message = new Message();
			message.what = 3;
			wall.handler.sendMessage(message);
		}
	}
}
