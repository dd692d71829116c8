/*
 * Listens for package installs. When the installed package matches the one saved under the package
 * preference, it notifies the download activity and launches that app. It then records the start
 * time in timedMode or starts the activity's service otherwise.
 */
package com.dallefen.zkalljar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dallefen.zkalljar.util.PrefsUtil;

final class PackageAddedReceiver extends BroadcastReceiver {
    final Zk_Download_Activity activity;

    PackageAddedReceiver(Zk_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            try {
                // Ignores installs with no data or another package; the name is the data's
                // scheme-specific part, so package:com.x yields com.x.
                if (intent.getData() == null || !PrefsUtil.getString2(context, "package", "").equals(intent.getData().getSchemeSpecificPart())) {
                    return;
                }
                Zk_Download_Activity.onPackageAdded(activity);
                String pkgName = PrefsUtil.getString2(context, "package", "");
                PackageManager pm = context.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(pkgName);
                context.startActivity(launchIntent);
                if (activity.timedMode) {
                    activity.startTime = System.currentTimeMillis();
                } else {
                    activity.startService(activity.serviceIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
