/*
 * Fetches the user's point balance on a background thread. It posts the balance to the wall's
 * handler as what 2 with the value in arg1, or as what 4 when the parse yields null or any step
 * throws; the handler turns 4 into a total of 0.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.Balance;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;
import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.AppUtils;

//获取用户总积分线程
final class TotalScoreThread extends Thread {
	final ZkWallInstance wall;

	TotalScoreThread(ZkWallInstance zkWallInstance) {
		wall = zkWallInstance;
	}

	public final void run() {
		try {
			String url_identifier = AppUtils.getUniqueIdentifier(wall.context);
			// The query reads base + appkey=K&unique_identifier=U, keyed to the device the same
			// way as deductions.
			String url = (new StringBuilder(String.valueOf(ApiUrls.findJfqUserPointsUrl))).append("appkey=")
					.append(wall.appKey)
					.append("&unique_identifier=").append(url_identifier).toString();
			String json = HttpHelper2.get(url);
			Balance response = JsonParser.parseBalance(json);
			if (response != null) {
				int i = response.getBalance();
				Message message = new Message();
				message.what = 2;
				message.arg1 = i;
				wall.handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 4;
				wall.handler.sendMessage(message);
			}

		} catch (Exception e) {
			Message message = new Message();
			message.what = 4;
			wall.handler.sendMessage(message);
		}
	}
}
