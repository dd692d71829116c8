/*
 * Service that watches package installs and removals while it runs. onCreate registers a
 * MichaServicePackageReceiver for add and remove broadcasts, and onDestroy unregisters it. onStart
 * loads the app, user and developer ids from "micha_BaseData" and a task list from the start
 * intent into fields. The static helpers read those fields and the public ad_id when broadcasting
 * list refreshes or reporting an install. startAPP launches another installed app after showing
 * either a plain toast or a first-task message.
 */
package com.sellevan.michajifen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.sellevan.biz.Micha_UP_jfq_install_biz;
import com.sellevan.biz.Micha_firstTaskToas_biz;
import com.sellevan.entity.Micha_item_tasklist;

import java.util.List;

@SuppressWarnings({ "deprecation", "rawtypes" })
public class MichaService extends Service {

	String appId, userId, developerId;
	public String ad_id;
	public String packageName;
	List<Micha_item_tasklist> list;

	// 通知任务列表签到项刷新
	static void notifyTaskListSignItem(MichaService service) {
		Intent intent = new Intent();
		intent.setAction("action.tasklistsignitem");
		service.sendBroadcast(intent);
	}

	// 通知签到任务列表刷新
	static void notifyTaskSignListUpdate(MichaService service) {
		// TasksignReceiver handles this action by calling loadTasks on its fragment.
		Intent intent = new Intent();
		intent.setAction("action.uptasksignlist");
		service.sendBroadcast(intent);
	}

	// 上报安装（每个广告只上报一次）
	static void reportInstall(MichaService service) {
		// Device identifiers come from "phonecharacteristic", and each is "" when missing.
		SharedPreferences sp = service.getSharedPreferences("phonecharacteristic", Context.MODE_PRIVATE);
		String deviceid = sp.getString("deviceid", "");
		String imei = sp.getString("imei", "");
		String imsi = sp.getString("imsi", "");
		String iccid = sp.getString("iccid", "");
		String phone = sp.getString("phone", "");
		String mac = sp.getString("MAC", "");
		// "UP_jfq_install" maps an ad id to "1" once it has been reported; ids already marked skip
		// the request, and this method itself never writes the mark.
		if (!service.getSharedPreferences("UP_jfq_install", Context.MODE_PRIVATE).getString(service.ad_id, "").equals("1")) {
			// Null and empty ad ids are only logged, so no request is made without an ad id.
			if (service.ad_id == null) {
				Log.i("TAG", "安装上报广告id为null");
			} else if (service.ad_id.equals("")) {
				Log.i("TAG", "安装上报广告id为空字符串");
			} else {
				Micha_UP_jfq_install_biz install_biz = new Micha_UP_jfq_install_biz(service,
						service.developerId, service.appId, service.ad_id, service.userId, deviceid, mac,
						imsi, imei, iccid, phone);
				install_biz.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is meant to be started, not bound; any bind attempt throws.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	private MichaServicePackageReceiver receiver;

	@Override
	public void onCreate() {
		receiver = new MichaServicePackageReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a "package:" data URI, and a filter without this scheme would
		// not match them.
		intentFilter.addDataScheme("package");
		registerReceiver(receiver, intentFilter);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Matches the registration in onCreate; without it the receiver would stay registered
		// after the service is gone.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// The default onStartCommand calls this method. Any exception is swallowed, for example
		// from a null intent when the system restarts the service, leaving list unset but the
		// preference reads already done.
		try {
			SharedPreferences sp = getSharedPreferences(
					"micha_BaseData", Context.MODE_PRIVATE);
			appId = sp.getString("appid", "");
			userId = sp.getString("userid", "");
			developerId = sp.getString("developerid", "");
			list = (List) intent.getSerializableExtra("list");
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("unused")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	// The package name is stored as both key and value in the "packageName" preferences, so the
	// key's presence records it; commit writes synchronously.
	public void share(String packageName) {
		SharedPreferences sp = getSharedPreferences("packageName",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(packageName, packageName);
		edit.commit();

	}

	public void startAPP(String package_name, String integral) {
		// A non-empty score runs the first-task message task with it; an empty one shows only the
		// generic "opening" toast.
		if (!integral.equals("")) {
			Micha_firstTaskToas_biz firstTaskToas_biz = new Micha_firstTaskToas_biz(
					MichaService.this, integral);
			firstTaskToas_biz.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			Toast.makeText(MichaService.this, "正在为您打开应用…",
					Toast.LENGTH_SHORT).show();
		}

		PackageManager packageManager = getPackageManager();
		Intent intent = new Intent();
		intent = packageManager.getLaunchIntentForPackage(package_name);
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity. Nothing is launched then, though the toast or task above has already
		// started.
		if (intent == null) {
			return;
		}
		// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
