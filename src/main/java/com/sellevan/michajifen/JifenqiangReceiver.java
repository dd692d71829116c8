/*
 * Handles two custom broadcasts for the jifenqiang activity. The first copies the package name, ad
 * id, type and day number from the intent into the activity, then calls setTime with them. The
 * second calls upIntegral.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class JifenqiangReceiver extends BroadcastReceiver {

	private Micha_Activity_jifenqiang jifenqiangActivity;

	JifenqiangReceiver(Micha_Activity_jifenqiang activity) {
		this.jifenqiangActivity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action.activity_jifenqiang")) {
			// Intent.getStringExtra returns null for a missing extra, so absent values are stored
			// as null.
			jifenqiangActivity.appPackageName = intent.getStringExtra("appPackageName");
			jifenqiangActivity.adId = intent.getStringExtra("adId");
			jifenqiangActivity.type = intent.getStringExtra("type");
			jifenqiangActivity.signParam = intent.getStringExtra("dayno_current");
			// setTime receives the three values just stored, so the fields and the arguments
			// agree.
			jifenqiangActivity.setTime(jifenqiangActivity.appPackageName,jifenqiangActivity.adId,jifenqiangActivity.type);
		} else if (action.equals("action.upIntegral")) {
			jifenqiangActivity.upIntegral();
		}
	}
}
