package com.ixriro.zhuan.comment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 旧版页面基类：消息交给子类的 onMessage 处理
 */
public abstract class BaseActivity extends Activity {

	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			onMessage(msg);
		}
	};

	/** 处理 mHandler 收到的消息 */
	public abstract void onMessage(Message msg);

	/** 初始化 */
	protected abstract void init();
}
