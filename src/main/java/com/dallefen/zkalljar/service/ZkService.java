/*
 * A background service that times how long the promoted app stays in front. onCreate reads the
 * task settings from the zkwall preferences, starts a countdown of minute × 60000 ms, and
 * schedules a poll every 10 s after a 5 s delay. Each poll checks the top task on a fresh thread.
 * It cancels the countdown while another app is in front and asks the main-thread handler to
 * resume it when the promoted app returns. When the countdown ends, the handler requests the score
 * and broadcasts the reward; onDestroy stops both timers.
 */
package com.dallefen.zkalljar.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.dallefen.zkalljar.util.AppUtils;
import com.dallefen.zkalljar.util.PrefsUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZkService extends Service {
	int goType;
	String userId;
	String packageName;
	String appKey;
	String imei;
	String subMoney;
	private int minutes;// 任务时间
	int taskId;

	/**
	 * True when the latest poll found another app on top; poll threads write it.
	 */
	boolean isOpen = false;

	int score = 0;

	/**
	 * 判断栈顶应用是否不是指定的应用 返回true表示其他应用在前台
	 * 
	 * @param context
	 * @param PackageNameS 要检查的包名
	 * @return 其他应用在前台时为true
	 */
	public static boolean isOtherAppOnTop(Context context, String PackageNameS) {
		// getRunningTasks(1) returns only the top task; an exception or an empty list reports
		// false, which counts the promoted app as in front, so the countdown keeps running.
		boolean isOpen = false;
		List<ActivityManager.RunningTaskInfo> tasks;
		try {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			tasks = activityManager.getRunningTasks(1);
			if (tasks != null && !tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).topActivity;
				if (!topActivity.getPackageName().equals(PackageNameS)) {
					isOpen = true;
				} else {
					isOpen = false;
				}
			}
		} catch (Exception e) {
			System.out.println("异常");
		}
		return isOpen;
	}

	// 倒数定时器
	TaskCountDownTimer countDownTimer;
	/**
	 * A single Timer thread that runs PollTask; onDestroy cancels it.
	 */
	private Timer timer = new Timer();
	long remainingMillis = 0;
	boolean timerCancelled = false; // 倒数是否已被取消

	// 主线程的handler
	Handler handler = new ServiceHandler(this);

	/**
	 * Zero means finished or not configured, so no timer starts; a resume after a cancel always
	 * builds a new timer holding the remaining time.
	 */
	void startCountdown(long millis) {
		if (millis != 0) {
			countDownTimer = new TaskCountDownTimer(this, millis);
			countDownTimer.start();
		}
	}

	private TimerTask pollTask = new PollTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 获取所有参数
		packageName = PrefsUtil.getString2(this, "package", "");
		userId = PrefsUtil.getString2(this, "userid", "");
		appKey = PrefsUtil.getString2(this, "appkey", "");
		subMoney = PrefsUtil.getString2(this, "subMoney", "");
		goType = PrefsUtil.getInt2(this, "goType", 0);
		minutes = PrefsUtil.getInt2(this, "minute", 0);
		taskId = PrefsUtil.getInt2(this, "taskid", 0);

		imei = AppUtils.getImei(this);

		// For example, minute=3 gives 180000 ms; a missing minute key yields 0, and no countdown
		// starts.
		remainingMillis = minutes * 1000 * 60; // 倒数计时(毫秒为单位)

		startCountdown(remainingMillis);
		timer.schedule(pollTask, 5000, 10000);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		timer.cancel();
		if (remainingMillis != 0) {
			Toast.makeText(this, "任务还没有完成哦，请继续努力！", Toast.LENGTH_SHORT).show();
		}
	}
}
