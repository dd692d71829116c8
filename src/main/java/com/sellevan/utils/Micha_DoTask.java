/*
 * Checks whether a user kept an advertised app in front long enough to earn a reward. The
 * constructor loads the app, state, user and developer ids from preferences, then sets up the
 * countdown. A first-run task takes its minutes from preferences keyed by package name, a sign-in
 * task uses the fixed sign time, and the timer starts two seconds later. judge shows a message and
 * cancels the timer when the app is not in front. judgeFinish sends the matching biz request with
 * the stored device fields.
 */
package com.sellevan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.sellevan.biz.Micha_firstfinish_operation_integral_biz;
import com.sellevan.biz.Micha_sign_operation_integral_biz;
import com.sellevan.michajifen.MichaAplication;

import java.util.List;

public class Micha_DoTask {
	private String packageName;
	private String ad_id;
	private String type;
	private String appId;
	private String userId;
	private String developerId;
	private String state;
	private String extra;
	private Context context;

	TaskCountDownTimer timer;

	public Micha_DoTask(Context context, String packageName,String ad_id, String type,String extra) {
		super();
		this.context = context;
		SharedPreferences spf = context.getSharedPreferences(
				"micha_BaseData", Activity.MODE_PRIVATE);
		this.appId = spf.getString("appid", "");
		this.state = spf.getString("state", "");
		this.userId = spf.getString("userid", "");
		this.developerId = spf.getString("developerid", "");
		this.packageName = packageName;
		this.ad_id = ad_id;
		this.type = type;
		this.extra = extra;
		setTime();
	}

	private boolean isAppInForeground(Context context,String packageName) {
		boolean isAppInForeground = false;
		
		// 存在“查看应用使用情况”设置页时，无法通过运行任务判断，直接视为在前台
		Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
		// This tests only whether some activity handles the usage-access settings action. It does
		// not test whether access has been granted.
		boolean isnotEnable = this.context.
				getApplicationContext().
				getPackageManager().
				queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).
				size() > 0;
				
		if (isnotEnable) {
				MichaAplication myApplication = (MichaAplication) context.getApplicationContext();
				// The ad id is stored through the application's setToast, and judgeFinish later
				// sets it back to empty.
				myApplication.setToast(ad_id);
				isAppInForeground = true;
			
		}else{
			
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(context.ACTIVITY_SERVICE);
	
			// Only the top task is fetched, and its top activity's package must match exactly.
			List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
			if (runningTasks.size() > 0 ) {
				String appPk=runningTasks.get(0).topActivity.getPackageName();
				isAppInForeground = packageName.equals(appPk);
			}
		}
	
		return isAppInForeground;
	}


	public void judge() {
		if (!isAppInForeground(context,packageName)) {
			// Any type other than first gets the sign-in message.
			if(type.equals("first")){
				Toast.makeText(context, "您的操作未达到获取奖励要求，请回到应用继续使用!",
						Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, "您的签到奖励未获取成功，请重新试玩！",
						Toast.LENGTH_SHORT).show();
			}
			timer.cancel();
		}
	}
	public void judgeFinish() {
		MichaAplication myApplication = (MichaAplication) context.getApplicationContext();
		myApplication.setToast("");
		if (isAppInForeground(context,packageName)) {
			SharedPreferences sp = context.getSharedPreferences(
					"phonecharacteristic", Activity.MODE_PRIVATE);
			String deviceid = sp.getString("deviceid", "");
			String imei = sp.getString("imei", "");
			String imsi = sp.getString("imsi", "");
			String iccid = sp.getString("iccid", "");
			String phone = sp.getString("phone", "");
			String MAC = sp.getString("MAC", "");
		
			if(type.equals("first")){
				//任务次数达到上限后不再执行
				SharedPreferences sp3 = context.getSharedPreferences(
						"TimeCount",Activity.MODE_PRIVATE);
				String count=sp3.getString("count","");
				// The count is compared with the literal 7, the same value as
				// FORTHEFIRSTTIMETODOTASKS. A missing count reads as empty, so the request goes
				// ahead.
				if(count.equals("7"))
				{
					Toast.makeText(context,"当前任务次数已满,请明天再来吧!",Toast.LENGTH_SHORT).show();
				}
				else
				{
					new Micha_firstfinish_operation_integral_biz(context,developerId, appId, ad_id, state,userId,deviceid, MAC, imsi, imei,
							iccid, phone).execute();
				}
			}else if(type.equals("sign")){
				// Only sign tasks pass extra on. Any type that is neither first nor sign sends no
				// request.
				new Micha_sign_operation_integral_biz(context,developerId, appId, ad_id, state,userId,deviceid, MAC, imsi, imei,
						iccid, phone,extra).execute();
			}
		}
	}

	public void setTime() {
		int time = 0;
		if (type.equals("first")) {
			SharedPreferences sp = context.getSharedPreferences(
					"firstneedtime", Activity.MODE_PRIVATE);
			String firstneedtime = sp.getString(packageName, "");
			if(!firstneedtime.equals("")){
				// The minutes are stored as text, so 3 becomes 180, the same as MICHA_SIGN_TIME. A
				// non-numeric value throws NumberFormatException.
				time = Integer.valueOf(firstneedtime) * 60;
			}
			
		} else if (type.equals("sign")) {
			time = Micha_Constant.MICHA_SIGN_TIME;
		}
		// A first task with no stored time, or any other type, starts no timer.
		if (time != 0) {
			startTime(time);
		}
	}

	public void startTime(int time) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new TimerStarter(this, time), 2000);
	}
}
