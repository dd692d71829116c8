package com.dallefen.zkalljar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dallefen.zkalljar.util.PrefsUtil;

/**
 * 积分墙入口：保存appkey与用户id（各页面从"zkwall"配置中读取），打开积分墙，查询与扣除积分。
 * 须在主线程创建，回调在主线程。
 */
public class ZkWallInstance {
	Context context;
	String appKey;
	OnScoreListener scoreListener;
	Handler handler;

	public ZkWallInstance(Context context, String appKey, String userId, OnScoreListener scoreListener) {
		this.context = context;
		this.appKey = appKey;
		this.scoreListener = scoreListener;
		this.handler = new ScoreHandler(this);
		PrefsUtil.setString(context, "appkey", appKey);
		PrefsUtil.setString(context, "userid", userId);
	}

	/**
	 * 打开积分墙
	 */
	public void InstallZkWALL() {
		Intent intent = new Intent(context, Zk_TaskMainActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 查询总积分，结果回调onTotalScore
	 */
	public void totalScore() {
		new TotalScoreThread(this).start();
	}

	/**
	 * 扣除积分，结果回调onReduceScore
	 */
	public void reduceScore(int points) {
		new ScoreSubmitThread(this, points).start();
	}
}
