package com.sellevan.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sellevan.http.Micha_initialize_httppost;

import org.json.JSONObject;

/**
 * @file 初始化：校验appid与密钥，保存初始化状态、基础数据和设备信息
 *
 */
public class Micha_initialize_biz extends AsyncTask<String, String, String> {
	private Context context;
	private String appid;
	private String developerid;

	public Micha_initialize_biz(Context context, String appid, String developerid) {
		this.context = context;
		this.appid = appid;
		this.developerid = developerid;
	}

	@Override
	protected String doInBackground(String... params) {
		// 开发者ID作为密钥提交
		Micha_initialize_httppost post = new Micha_initialize_httppost(appid, developerid);
		return post.getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		// 无响应时记为"0"（网络连接失败）
		String state = "0";
		try {
			state = new JSONObject(result).getString("state");
		} catch (Exception e) {
		}
		SharedPreferences.Editor stateEdit = context.getSharedPreferences(
				"micha_initialize_state", Context.MODE_PRIVATE).edit();
		stateEdit.putString("state", state);
		stateEdit.commit();

		SharedPreferences.Editor baseEdit = context.getSharedPreferences(
				"micha_BaseData", Context.MODE_PRIVATE).edit();
		baseEdit.putString("appid", appid);
		baseEdit.putString("developerid", developerid);
		baseEdit.commit();

		savePhoneCharacteristic();
	}

	// 保存设备信息：设备ID、IMEI、IMSI、ICCID、手机号、MAC
	@SuppressWarnings("deprecation")
	private void savePhoneCharacteristic() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		SharedPreferences.Editor edit = context.getSharedPreferences(
				"phonecharacteristic", Context.MODE_PRIVATE).edit();
		edit.putString("deviceid", valueOf(Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID)));
		try {
			edit.putString("imei", valueOf(tm.getDeviceId()));
			edit.putString("imsi", valueOf(tm.getSubscriberId()));
			edit.putString("iccid", valueOf(tm.getSimSerialNumber()));
			edit.putString("phone", valueOf(tm.getLine1Number()));
		} catch (SecurityException e) {
			// 无读取手机状态权限时不保存
		}
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			edit.putString("MAC", valueOf(wifi.getConnectionInfo().getMacAddress()));
		} catch (Exception e) {
		}
		edit.commit();
	}

	private static String valueOf(String s) {
		return s == null ? "" : s;
	}
}
