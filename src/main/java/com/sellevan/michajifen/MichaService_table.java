/*
 * Runs the install-and-task side of the offer wall as a started service. onCreate registers a
 * package-added receiver and onDestroy unregisters it, and onStart loads the app, user and
 * developer ids and the state from the "micha_BaseData" preferences. Those fields and ad_id feed
 * the two report calls: reportCpInstall sends an install report unless "UP_cp_install" already
 * marks the ad id with "1". judgeFinish sends a task-reward report when the target package is
 * judged foreground and "tableispost" does not mark the ad id. share, startAPP and setTime are the
 * service's helpers for recording, launching and delayed timing.
 */
package com.sellevan.michajifen;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.sellevan.biz.Micha_UP_cp_install_biz;
import com.sellevan.biz.Micha_table_operation_integral_biz;
import com.sellevan.entity.Micha_table;

import java.util.List;

public class MichaService_table extends Service {

	JudgeCountDownTimer judgeTimer;

	public String packageName;

	private TablePackageReceiver packageReceiver;

	public String ad_id;

	private String state;

	String appId;

	String userId;

	String developerId;

	List<Micha_table> taskList;

	/**
	 * 上报安装信息（每个广告id只上报一次）
	 */
	static void reportCpInstall(MichaService_table service) {
		SharedPreferences sp = service.getSharedPreferences("phonecharacteristic",
				Context.MODE_PRIVATE);
		String deviceid = sp.getString("deviceid", "");
		String imei = sp.getString("imei", "");
		String imsi = sp.getString("imsi", "");
		String iccid = sp.getString("iccid", "");
		String phoneNo = sp.getString("phone", "");
		String MAC = sp.getString("MAC", "");

		SharedPreferences installSp = service.getSharedPreferences("UP_cp_install",
				Context.MODE_PRIVATE);
		// The lookup uses ad_id as the key before the null and empty checks, so a stored "1" under
		// that key suppresses the report entirely. Only a non-empty ad_id reaches the network
		// call.
		if (!installSp.getString(service.ad_id, "").equals("1")) {
			if (service.ad_id == null) {
				Log.i("TAG", "安装上报广告id为null");
			} else if (service.ad_id.equals("")) {
				Log.i("TAG", "安装上报广告id为空字符串");
			} else {
				new Micha_UP_cp_install_biz(service, service.developerId, service.appId,
						service.ad_id, service.userId, deviceid, MAC, imsi, imei, iccid,
						phoneNo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * The result comes in one of two ways. If any activity resolves the usage-access settings
	 * action, the method returns true whatever packageName is. Otherwise it compares packageName
	 * with the package of the single most recent running task.
	 */
	protected boolean isTopActivity(MichaService_table service,
			String packageName) {
		boolean isTop = false;
		Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
		PackageManager pm = this.getApplicationContext().getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0) {
			isTop = true;
		} else {
			ActivityManager activityManager = (ActivityManager) service
					.getSystemService("activity");
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
					.getRunningTasks(1);
			if (runningTaskInfos.size() > 0) {
				if (packageName.equals(runningTaskInfos.get(0).topActivity
						.getPackageName()))
					return true;
			}
		}
		return isTop;
	}

	/**
	 * Stops the judge countdown as soon as the target package is no longer judged to be in front.
	 * judgeTimer must already be assigned, because cancel is called on it directly.
	 */
	public void judge() {
		if (!isTopActivity(this, packageName)) {
			judgeTimer.cancel();
		}
	}

	public void judgeFinish() {
		if (isTopActivity(this, packageName)) {
			SharedPreferences sp = getSharedPreferences("phonecharacteristic",
					Context.MODE_PRIVATE);
			String deviceid = sp.getString("deviceid", "");
			String imei = sp.getString("imei", "");
			String imsi = sp.getString("imsi", "");
			String iccid = sp.getString("iccid", "");
			String phoneNo = sp.getString("phone", "");
			String MAC = sp.getString("MAC", "");

			SharedPreferences ispostSp = getSharedPreferences("tableispost",
					Context.MODE_PRIVATE);
			// The per-ad flag is read here, and the report below is skipped only when it is
			// exactly "1"; an absent key yields "" and the report proceeds.
			String tableisPost = ispostSp.getString(ad_id, "");

			if (!tableisPost.equals("1")) {
				new Micha_table_operation_integral_biz(this, developerId, appId, ad_id,
						state, userId, deviceid, MAC, imsi, imei, iccid, phoneNo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		packageReceiver = new TablePackageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		// 必须要有此行，否则无法收到广播
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(packageReceiver);
		super.onDestroy();
	}

	/**
	 * This only forwards to the superclass, so the restart behaviour is the framework default for
	 * Service. The deprecated onStart below is where the intent is actually read.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		// The preference reads run before the intent is touched. With a null intent, appId, state,
		// userId and developerId are still set, the cast line throws, and taskList keeps its
		// previous value because the exception is swallowed.
		try {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"micha_BaseData", Context.MODE_PRIVATE);
			appId = sharedPreferences.getString("appid", "");
			state = sharedPreferences.getString("state", "");
			userId = sharedPreferences.getString("userid", "");
			developerId = sharedPreferences.getString("developerid", "");

			taskList = (List) intent.getSerializableExtra("list");
		} catch (Exception e) {
		}

	}

	/**
	 * Posts TableTimerStarter 2000 ms later on a Handler created on the calling thread, so the
	 * caller's thread needs a Looper.
	 */
	public void setTime() {
		Handler handler = new Handler();
		Runnable runnable = new TableTimerStarter(this);
		handler.postDelayed(runnable, 2000);

	}

	/**
	 * 对已安装应用包名信息进行保存
	 * 
	 * @param packageName
	 */
	public void share(String packageName) {
		// Each package name is stored as both key and value, so the file works as a set. Saving
		// the same name twice just overwrites the entry.
		SharedPreferences sp = getSharedPreferences("packageName", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(packageName, packageName);
		editor.commit();
	}

	/**
	 * 根据应用包名打开应用
	 */
	public void startAPP(String appPackageName) {

		PackageManager packageManager = this.getPackageManager();
		Intent intent = new Intent();
		// The package must be installed and have a launch activity. Otherwise this returns null
		// and nothing is started.
		intent = packageManager.getLaunchIntentForPackage(appPackageName);
		if (intent == null) {
			return;
		}
		// Starting an activity from a Service context, which is not an Activity, requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);
	}

}
