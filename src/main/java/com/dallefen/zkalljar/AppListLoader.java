/*
 * Fetches the downloadable app list on a background thread and reports back through the fragment's
 * handler. The fragment's appKey and imei go into the query, and the parsed list is left in
 * fragment.fetched for the handler to append.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.AppListResponse;
import com.dallefen.zkalljar.network.HttpHelper2;
import com.dallefen.zkalljar.network.JsonParser;
import com.dallefen.zkalljar.util.ApiUrls;

final class AppListLoader extends Thread {
	final ScanListFragment fragment;

	AppListLoader(ScanListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only a non-null parse sends message 1, and a failed parse sends 2. A null body or an
	 * exception also sends 2.
	 */
	public final void run() {

		// The base URL is used as is, so it must already end where query parameters can begin; the
		// result reads base + appkey=K&imei=I.
		String url = new StringBuilder(String.valueOf(ApiUrls.findDlappUrl)).append("appkey=")
				.append(fragment.appKey).append("&imei=").append(fragment.imei)
				.toString();
		try {
			String json = HttpHelper2.get(url);
			if (json != null) {
				AppListResponse respone = JsonParser.parseDownloads(json);
				if (respone != null) {
					// Assigned before the message is sent, so the handler finds this list when it
					// runs on the main thread.
					fragment.fetched = respone.getAppList();
					Message message = new Message();
					message.what = 1;
					fragment.handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = 2;
					fragment.handler.sendMessage(message);
				}

			} else {
				Message message = new Message();
				message.what = 2;
				fragment.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 2;
			fragment.handler.sendMessage(message);
		}
	}
}
