/*
 * Handles package install and removal broadcasts for MichaService. On install, the package is
 * first looked up in the signdownflag preferences, where a non-empty value is taken as the ad id
 * of a sign task. Otherwise the service's task list is searched for a matching package. Either
 * way, the ad id is stored on the service, the install is reported, an update notice is sent, the
 * app is launched and a Micha_DoTask is created with type "sign" or "first".
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sellevan.entity.Micha_item_tasklist;
import com.sellevan.utils.Micha_DoTask;

/**
 * 监听应用安装与卸载广播，安装的是任务应用时启动该应用并提交任务
 * 
 */
final class MichaServicePackageReceiver extends BroadcastReceiver {

	private MichaService service;

	MichaServicePackageReceiver(MichaService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {// 接收安装广播
			// getSchemeSpecificPart drops the package: scheme from the data URI, leaving the bare
			// package name.
			service.packageName = intent.getData().getSchemeSpecificPart();
			SharedPreferences sp_PacketName = service.getSharedPreferences("signdownflag", Context.MODE_PRIVATE);
			String s = sp_PacketName.getString(service.packageName, "");
			
			// An empty string means the package has no sign entry in the preferences.
			if(!s.equals("")){
				service.ad_id = s;
				MichaService.reportInstall(service);
				MichaService.notifyTaskSignListUpdate(service);
				service.startAPP(service.packageName, "");
				new Micha_DoTask(context,service.packageName,s,"sign", "0");
			}else{
				// An install that arrives before list is set is not handled.
				if (service.list != null) {// list已经初始化
					for (int i = 0; i < service.list.size(); i++) {
						String packageName = service.list.get(i).getPackage_name();
						if (packageName.equals(service.packageName)) {
							service.ad_id = service.list.get(i).getId();
							MichaService.reportInstall(service);
							MichaService.notifyTaskListSignItem(service);
							service.share(service.packageName);
							service.startAPP(service.packageName,service.ad_id);
							new Micha_DoTask(context,packageName,service.ad_id,"first", "0");
							// Only the first matching entry is handled.
							return;// 跳出循环
						}
					}
				}	
			}
		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getData().getSchemeSpecificPart();
			SharedPreferences sp_PacketName = service.getSharedPreferences("signdownflag", Context.MODE_PRIVATE);
			String s = sp_PacketName.getString(packageName, "");
			// Removal only refreshes the sign list when the package had a sign entry; the stored
			// preference is not cleared here.
			if(!s.equals("")){
				MichaService.notifyTaskSignListUpdate(service);
			}
		}
	}
}
