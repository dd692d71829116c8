/*
 * Hosts the offer wall: two fragments, a task list and a sign-in page, are switched by a tab radio
 * group, and the points balance shown comes from the Application object. A task is timed in whole
 * seconds. setTime stores a start time in time0 when usage-access settings resolve, and otherwise
 * hands the task to Micha_DoTask. The next onResume compares the elapsed time with the requirement
 * for the task type and calls submitIntegralTask. The fields type, adId, appPackageName and
 * signParam must hold values before a nonzero time0 reaches onResume, because they are
 * dereferenced or sent there. onCreate also starts a countdown, may query the balance, registers a
 * receiver for two actions and may report a new user.
 */
package com.sellevan.michajifen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellevan.biz.Micha_UP_jfq_newuser_biz;
import com.sellevan.biz.Micha_firstfinish_operation_integral_biz;
import com.sellevan.biz.Micha_operation_integral_biz;
import com.sellevan.biz.Micha_sign_operation_integral_biz;
import com.sellevan.utils.Micha_CountDownTimer;
import com.sellevan.utils.Micha_DoTask;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.ArrayList;
import java.util.List;

public class Micha_Activity_jifenqiang extends FragmentActivity {

	TextView countdownText;
	private TextView integralText;
	private RelativeLayout backLayout;
	private RadioGroup tabGroup;

	private String appId;
	private String userId;
	private String developerId;
	
	private String deviceId;

	String signParam;
	private String state;
	private String serverType;
	private String scoreShowType;
	RelativeLayout taskLayout;
	List fragments;
	Fragment currentFragment;
	int position;
	//打开应用计时
	public long time0 = 0;
	private BroadcastReceiver receiver = new JifenqiangReceiver(this);
	protected String appPackageName;
	protected String type;
	//刷任务参数
	protected String adId;
	private TextView totalScoreText;

	/**
	 * 切换显示的Fragment，未添加过的先添加到容器中
	 */
	static void switchFragment(Micha_Activity_jifenqiang activity, Fragment from, Fragment to) {
		// Nothing happens when from and to are the same fragment. to must not be null, because
		// isAdded is called on it before any null check. On its first showing it is added to the
		// "fl_content" container; afterwards it is only shown again while from is hidden.
		if (from != to) {
			activity.currentFragment = to;
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			if (!to.isAdded()) {
				if (from != null) {
					transaction.hide(from);
				}
				if (to != null) {
					transaction.add(Micha_MResource.getIdByName(activity, "id", "fl_content"), to).commit();
				}
			} else {
				if (from != null) {
					transaction.hide(from);
				}
				if (to != null) {
					transaction.show(to).commit();
				}
			}
		}
	}

	static Micha_BaseFragment getCurrentFragment(Micha_Activity_jifenqiang activity) {
		// position indexes the list built in onCreate, which holds exactly two fragments, so only
		// 0 and 1 are valid.
		return (Micha_BaseFragment) activity.fragments.get(activity.position);
	}

	/**
	 * The answer depends only on whether some activity handles the usage-access settings action on
	 * this device. It decides between timing the task locally through time0 and handing it to
	 * Micha_DoTask.
	 */
	private boolean isUsageAccessEnabled() {
		Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
		PackageManager pm = this.getApplicationContext().getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0) {
			return true;
		}
		return false;
	}

	private void submitIntegralTask() {

		SharedPreferences sp = getSharedPreferences("phonecharacteristic",
				Context.MODE_PRIVATE);
		String deviceid = sp.getString("deviceid", "");
		String imei = sp.getString("imei", "");
		String imsi = sp.getString("imsi", "");
		String iccid = sp.getString("iccid", "");
		String phoneNo = sp.getString("phone", "");
		String MAC = sp.getString("MAC", "");

		if (type.equals("first")) {
			SharedPreferences sPreferences = getSharedPreferences("TimeCount", MODE_PRIVATE);
			String count=sPreferences.getString("count", "");
			// The count is compared as a string, so only exactly "7" blocks the submission; "6" or
			// an empty value lets the first-finish report go out.
			if (count.equals("7")) {
				Toast.makeText(this, "当前任务次数已满,请明天再来吧!", Toast.LENGTH_SHORT).show();
				time0 = 0;
			}else {
				new Micha_firstfinish_operation_integral_biz(this, developerId, appId, adId,
						state, userId, deviceid, MAC, imsi, imei, iccid, phoneNo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else if (type.equals("sign")) {
			new Micha_sign_operation_integral_biz(this,
					developerId, appId, adId, state, userId, deviceid, MAC,
					imsi, imei, iccid, phoneNo, signParam).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	public void getData(String score){
		
		integralText.setText(score);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(Micha_MResource.getIdByName(this,"layout", "micha_activity_jifenqiang"));

		taskLayout = (RelativeLayout)findViewById(Micha_MResource.getIdByName(this,"id", "relativeLayouttask"));
		
		// The task layout starts hidden; nothing in this class makes it visible again.
		taskLayout.setVisibility(View.GONE);
		
		SharedPreferences sharedPreferences = getSharedPreferences("micha_BaseData", MODE_PRIVATE);
		appId = sharedPreferences.getString("appid", "");
		state = sharedPreferences.getString("state", "");
		userId = sharedPreferences.getString("userid", "");
		developerId = sharedPreferences.getString("developerid", "");
		scoreShowType=sharedPreferences.getString("score_showtype", "");
		serverType = sharedPreferences.getString("score_servertype", "");
		
		tabGroup = (RadioGroup) findViewById(Micha_MResource.getIdByName(this,"id", "radioGroup1"));
		ImageView imageView = (ImageView) findViewById(Micha_MResource.getIdByName(this,"id", "imageView1"));
		Micha_setAssetsPic.setAssetsImageView(imageView, "back", this);
		countdownText = (TextView) findViewById(Micha_MResource.getIdByName(this,"id", "textViewTime"));
		integralText = (TextView) findViewById(Micha_MResource.getIdByName(this,"id", "userjifen"));	
		totalScoreText = (TextView)findViewById(Micha_MResource.getIdByName(this,"id", "userjifen1"));	
		backLayout = (RelativeLayout) findViewById(Micha_MResource.getIdByName(this,"id", "back"));

		SharedPreferences sp = getSharedPreferences("micha_BaseData",Context.MODE_PRIVATE);
		String is_islay = sp.getString("is_show_totalscore", "");
		// Only the value "1" shows the two score views, and the second one then displays the
		// score_showtype text. Any other value, including an absent key, hides both.
		if (is_islay.equals("1")) {
			integralText.setVisibility(View.VISIBLE);
			totalScoreText.setVisibility(View.VISIBLE);
			totalScoreText.setText(scoreShowType);
		}else {
			integralText.setVisibility(View.GONE);
			totalScoreText.setVisibility(View.GONE);
		}
		

		fragments = new ArrayList();

		fragments.add(new Micha_Fragment_tasklist());
		fragments.add(new Micha_Fragment_tasksign());
		tabGroup.setOnCheckedChangeListener(new JifenqiangRadioListener(this));
		// The listener is attached before check is called, so selecting the first tab at startup
		// goes through the same listener as a user tap.
		tabGroup.check(Micha_MResource.getIdByName(this,"id", "radio0"));

		backLayout.setOnClickListener(new JifenqiangCloseListener(this));

		// Both branches start the countdown. Only server type "1" also reads the device id and
		// queries the "balance" operation, and any exception from that block is swallowed.
		if (serverType.equals("1")) {
			SharedPreferences sharedPreferences2 = getSharedPreferences("phonecharacteristic",MODE_PRIVATE);
			deviceId = sharedPreferences2.getString("deviceid", "");
			try {

				setDialoge();

				//操作积分接口，积分服务方式查询
				new Micha_operation_integral_biz(this, "balance", appId, userId,
						deviceId, "0", "Activity_jifenqiang", null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} catch (Exception e) {
			}
		} else {
			setDialoge();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.activity_jifenqiang");
		filter.addAction("action.upIntegral");
		
		registerReceiver(receiver, filter);

		SharedPreferences sp1 = getSharedPreferences("phonecharacteristic",
				Context.MODE_PRIVATE);
		String deviceid = sp1.getString("deviceid", "");

		String imei = sp1.getString("imei", "");
		String imsi = sp1.getString("imsi", "");
		String iccid = sp1.getString("iccid", "");
		String phoneNo = sp1.getString("phone", "");
		String MAC = sp1.getString("MAC", "");
		SharedPreferences newUserSp = getSharedPreferences("UP_jfq_newuser",
				Context.MODE_PRIVATE);
		String up_jfq_newuser = newUserSp.getString("open", "");
		// The new-user report is sent unless "UP_jfq_newuser" already stores "1" under "open".
		if (!up_jfq_newuser
				.equals("1")) {
			new Micha_UP_jfq_newuser_biz(this, developerId, appId, deviceid,
					MAC, imsi, imei, iccid, phoneNo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}
	}

	@Override
	protected void onDestroy() {

		// receiver is created with the activity, so this check always passes, and the call pairs
		// with the registration in onCreate.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Refreshes the displayed balance from the Application before any timing check, on every
		// resume.
		upIntegral();
		if (isUsageAccessEnabled()) {
			long time1 = System.currentTimeMillis() / 1000;
			if (time0 > 0) {
				long timeBetween = time1 - time0;
				if (type.equals("first")) {
					SharedPreferences speTime = getSharedPreferences("firstneedtime", Context.MODE_PRIVATE);
					// Requires "firstneedtime" to hold a whole number of minutes under
					// appPackageName. The requirement is compared in seconds: with 3 minutes,
					// time0 = 100 and time1 = 290, the elapsed 190 s exceeds 180 s and the task is
					// submitted.
					long needtime = Integer.valueOf(speTime.getString(appPackageName, ""));
					if (timeBetween > needtime*60) {
						submitIntegralTask();
					} else {
						String isToast =((MichaAplication)getApplication()).getIsToast();
						// The failure toast is suppressed when the Application's stored value
						// equals the current adId.
						if (!isToast.equals(adId)) {
							Toast.makeText(this, "您的操作未达到获取奖励要求，请回到应用继续使用!", Toast.LENGTH_SHORT).show();
						}
						time0 = 0;
					}
				} else if (type.equals("sign")) {

					// Sign-in tasks use a fixed requirement of more than 180 seconds away from
					// this screen, regardless of package.
					if (timeBetween > 180) {
						submitIntegralTask();
					} else {
						time0 = 0;
						Toast.makeText(this, "您的签到奖励未获取成功，请重新试玩！",Toast.LENGTH_SHORT).show();
					}
				}
			}

		}
		super.onResume();
	}

	public void setDialoge() {
		final Micha_CountDownTimer countDownTimer = new JifenqiangProgressTimer(this,1000, 59);
		countDownTimer.start();
	}

	/**
	 * On the time0 path only the start time is kept; packageName, adID and time are used only when
	 * the work is passed to Micha_DoTask.
	 */
	protected void setTime(String packageName, String adID, String time) {
		if (isUsageAccessEnabled()) {
			time0 = System.currentTimeMillis() / 1000;
		} else {
			new Micha_DoTask(this, packageName, adID, time, signParam);
		}
	}


	public void upIntegral() {
		// Reads the balance string held by the Application; getData above writes a caller-supplied
		// score into the same view.
		String integral =((MichaAplication) getApplication())
				.getIntegral();
		integralText.setText(integral);
	}
}
