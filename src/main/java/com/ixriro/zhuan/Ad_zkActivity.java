package com.ixriro.zhuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

import com.dallefen.zkalljar.OnScoreListener;
import com.dallefen.zkalljar.ZkWallInstance;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;

/**
 * "zhangkong" 渠道：显示渠道名称、积分和说明，按钮打开掌控积分墙（ZkWallInstance）。
 * 积分墙里赚到的积分（积分广播、余额查询）加到用户的e币后从积分墙扣除。
 */
public class Ad_zkActivity extends Ad_ChannelActivity {
	/** 掌控积分墙分配给本应用的appkey */
	public static final String ZK_APPKEY = "YOUR_ZK_APPKEY";

	private ZkWallInstance wallInstance;

	@Override
	public void initData() {
		super.initData();
		// 积分墙初始化，用户名作为积分墙的用户ID
		wallInstance = newWall(this).wall;
	}

	@Override
	protected void goAdPage() {
		// 先把积分墙里剩余的积分转入e币，再打开积分墙
		wallInstance.totalScore();
		wallInstance.InstallZkWALL();
	}

	/** 积分墙实例，回调把积分墙的积分转入e币（须在主线程调用） */
	static ScoreListener newWall(Context context) {
		Context app = context.getApplicationContext();
		ScoreListener listener = new ScoreListener(app, SharePerUtils.getString(app, "userName", ""));
		listener.wall = new ZkWallInstance(context, ZK_APPKEY, listener.name, listener);
		return listener;
	}

	/**
	 * 积分回调：积分墙的积分先加到用户e币（points/actAddPoints），成功后再从积分墙扣除；
	 * 没加上的积分留在积分墙，下次再转。
	 */
	static class ScoreListener implements OnScoreListener {
		/** 正在转入e币时不再发起新的转入，剩余积分留在积分墙下次再转 */
		private static final AtomicBoolean transferring = new AtomicBoolean(false);
		final Context context;
		final String name;
		ZkWallInstance wall;

		ScoreListener(Context context, String name) {
			this.context = context;
			this.name = name;
		}

		@Override
		public void onTotalScore(int total) {
			if (total > 0) {
				transfer(total);
			}
		}

		@Override
		public void onReduceScore(int points, int status) {
			// 积分已在扣除前加到e币
		}

		void transfer(final int points) {
			if (!transferring.compareAndSet(false, true)) {
				return;
			}
			new Thread() {
				public void run() {
					new HttpParse(context);
					final int st = HttpParse.Addjifyouxi(points, "zhangkong", name);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							if (st == 1) {
								wall.reduceScore(points);
								Toast.makeText(context, "恭喜您获得" + points + "e币", Toast.LENGTH_SHORT).show();
							}
							transferring.set(false);
						}
					});
				}
			}.start();
		}
	}

	/** 积分墙任务完成的积分广播（com.zkwall.GET_SCORE / GET_BROWSE_SCORE，extra "score"）：转入e币 */
	public static class ScoreReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int score = intent.getIntExtra("score", 0);
			if (score > 0) {
				newWall(context).transfer(score);
			}
		}
	}
}
