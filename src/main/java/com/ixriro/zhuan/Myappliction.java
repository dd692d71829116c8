package com.ixriro.zhuan;

import android.app.Activity;

import com.sellevan.michajifen.MichaAplication;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：记录打开的界面，退出时一起关闭
 */
public class Myappliction extends MichaAplication {
	private static Myappliction instance;
	private final List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static Myappliction getInstance() {
		return instance;
	}

	/** 记录界面 */
	public void addActivity(Activity activity) {
		for (Iterator<Activity> it = activityList.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/** 关闭记录的所有界面，退出程序 */
	public void exit() {
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
