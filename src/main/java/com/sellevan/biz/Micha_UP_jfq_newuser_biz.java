package com.sellevan.biz;

import android.content.Context;
import android.os.AsyncTask;

import com.sellevan.http.Micha_UP_httppost;

import org.json.JSONObject;

/**
 * 积分墙新用户上报（只上报一次）
 */
public class Micha_UP_jfq_newuser_biz extends AsyncTask<String, String, String> {
	private Context context;
	private String developerId;
	private String appId;
	private String deviceId;
	private String mac;
	private String imsi;
	private String imei;
	private String iccid;
	private String phone;

	public Micha_UP_jfq_newuser_biz(Context context, String developerId, String appId,
			String deviceId, String mac, String imsi, String imei, String iccid, String phone) {
		this.context = context;
		this.developerId = developerId;
		this.appId = appId;
		this.deviceId = deviceId;
		this.mac = mac;
		this.imsi = imsi;
		this.imei = imei;
		this.iccid = iccid;
		this.phone = phone;
	}

	@Override
	protected String doInBackground(String... params) {
		String data = "developerid=" + developerId + "&appid=" + appId + "&device_id=" + deviceId + "&mac=" + mac
				+ "&imsi=" + imsi + "&imei=" + imei + "&iccid=" + iccid + "&phone=" + phone;
		return new Micha_UP_httppost("up_jfq_newuser", data).getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// 上报成功后记录，不再重复上报
			if (new JSONObject(result).getString("result").equals("1")) {
				context.getSharedPreferences("UP_jfq_newuser", Context.MODE_PRIVATE).edit()
						.putString("open", "1").commit();
			}
		} catch (Exception e) {
		}
	}
}
