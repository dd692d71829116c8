package com.ixriro.zhuan.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听 "ezhuan.update.imui" 广播（新消息、合成卡片后发出），通知界面刷新
 */
public class IMUpdateUtil {
	private static final String ACTION = "ezhuan.update.imui";
	private Context context;
	private OnIMUpdateListener listener;
	private BroadcastReceiver receiver;

	public IMUpdateUtil(Context context) {
		this.context = context;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (listener != null) {
					listener.onUpdate();
				}
			}
		};
		context.registerReceiver(receiver, new IntentFilter(ACTION));
	}

	public void setOnIMUpdateListener(OnIMUpdateListener listener) {
		this.listener = listener;
	}

	/** 注销广播，只注销一次 */
	public void destoryReceiver() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public interface OnIMUpdateListener {
		void onUpdate();
	}
}
