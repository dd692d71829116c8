/*
 * Runs browse-screen updates on the main thread: what 1 fills the views from loaded data, and what
 * 2 reports the reward outcome.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

//处理浏览页数据与奖励结果
final class BrowseHandler extends Handler {
	final Zk_Browse_Activity activity;

	BrowseHandler(Zk_Browse_Activity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.setViewData();
			break;
		case 2:
			// Any non-zero flag counts as success and broadcasts scanCount as the score; zero only
			// shows a failure toast.
			if (activity.flag != 0) {
				Intent intent = new Intent("com.zkwall.GET_BROWSE_SCORE");
				intent.putExtra("score", activity.scanCount);
				activity.sendBroadcast(intent);
				Toast.makeText(activity, "成功获取奖励", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "获取奖励失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
