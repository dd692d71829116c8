/*
 * Reports a finished task to the server, stores the outcome in service.score and then posts
 * message 3 on every path, so that ServiceHandler can act on it on the main thread.
 */
package com.dallefen.zkalljar.service;

import android.os.Message;

import com.dallefen.zkalljar.util.ApiUrls;
import com.dallefen.zkalljar.util.Md5Util;
import com.dallefen.zkalljar.model.StatusCode;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;

final class ScoreRequestThread extends Thread {
	final ZkService service;

	ScoreRequestThread(ZkService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		try {
			long time = System.currentTimeMillis();
			// The signature is the hex MD5 of imei, package name and the same millisecond
			// timestamp that is sent as the date parameter, so both must use this one value of
			// time.
			String data = Md5Util.md5(service.imei + service.packageName + time);

			String url = "";

			// goType 1 logs with type_jilu=4, and goType 2 logs with type_jilu=5 and adds task_id;
			// any other goType leaves url as the empty string passed to HttpHelper2.get.
			if (service.goType == 1) {
				url = ApiUrls.saveDlAdlogUrl + "appkey=" + service.appKey + "&imei=" + service.imei + "&lyname=" + service.userId
						+ "&type_jilu=4" + "&bname=" + service.packageName + "&date=" + time + "&data=" + data + "&integral="
						+ service.subMoney;
			} else if (service.goType == 2) {
				url = ApiUrls.saveDlAdlogUrl + "appkey=" + service.appKey + "&imei=" + service.imei + "&lyname=" + service.userId
						+ "&type_jilu=5" + "&bname=" + service.packageName + "&date=" + time + "&data=" + data + "&integral="
						+ service.subMoney + "&task_id=" + service.taskId;
			}

			String json = HttpHelper2.get(url);
			StatusCode statusCode = JsonParser.parseStatusCode(json);

			// Success needs both a response body and a parsed status; the status value becomes
			// score, and ServiceHandler treats a non-zero score as a granted reward.
			if (json != null && statusCode != null) {
				service.score = statusCode.getStatus();

				Message msg = service.handler.obtainMessage();
				msg.what = 3;
				service.handler.sendMessage(msg);
			} else {
				// A missing response or an unparsed status is recorded as score 0, the failure
				// value.
				service.score = 0;
				service.handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			service.score = 0;
			service.handler.sendEmptyMessage(3);
		}
	}
}
