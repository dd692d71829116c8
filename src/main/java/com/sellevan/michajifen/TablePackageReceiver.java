/*
 * Watches package installs for the table service. When a newly installed package appears in the
 * loaded task list, the service stores its ad id, reports the install, shares the package,
 * launches it and calls setTime.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sellevan.entity.Micha_table;

final class TablePackageReceiver extends BroadcastReceiver {

	private MichaService_table tableService;

	TablePackageReceiver(MichaService_table referToService) {
		this.tableService = referToService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {// 接收安装广播
			// An install that arrives before taskList is set is only logged.
			if (tableService.taskList != null) {// list已经初始化
				tableService.packageName = intent.getData().getSchemeSpecificPart();
				// The loop does not stop at a match, so every matching entry is handled in turn
				// and ad_id ends as the id of the last match.
				for (int i = 0; i < tableService.taskList.size(); i++) {
					String packageName = tableService.taskList.get(i).getPackage_name();// 包名
					if (packageName.equals(tableService.packageName)) {
						tableService.ad_id = tableService.taskList.get(i).getId();// id
						MichaService_table.reportCpInstall(tableService);
						tableService.share(tableService.packageName);
						tableService.startAPP(tableService.packageName);
						tableService.setTime();
					}
				}
			} else {
				Log.i("TAG", "list为空");
			}
		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
		}
	}
}
