package com.sellevan.biz;

import android.content.Context;
import android.os.AsyncTask;

import com.sellevan.http.Micha_UP_httppost;

import org.json.JSONObject;

/**
 * 积分墙广告应用安装上报（每个广告只上报一次）
 */
public class Micha_UP_jfq_install_biz extends AsyncTask<String, String, String> {
	private Context context;
	private String developerId;
	private String appId;
	private String ad_id;
	private String userId;
	private String deviceId;
	private String mac;
	private String imsi;
	private String imei;
	private String iccid;
	private String phone;
	/** 上报类型：jfq 积分墙，cp 插屏 */
	private String kind = "jfq";

	public Micha_UP_jfq_install_biz(Context context, String developerId, String appId,
			String ad_id, String userId, String deviceId, String mac, String imsi, String imei, String iccid, String phone) {
		this.context = context;
		this.developerId = developerId;
		this.appId = appId;
		this.ad_id = ad_id;
		this.userId = userId;
		this.deviceId = deviceId;
		this.mac = mac;
		this.imsi = imsi;
		this.imei = imei;
		this.iccid = iccid;
		this.phone = phone;
	}

	Micha_UP_jfq_install_biz kind(String kind) {
		this.kind = kind;
		return this;
	}

	@Override
	protected String doInBackground(String... params) {
		String data = "developerid=" + developerId + "&appid=" + appId + "&ad_id=" + ad_id + "&userid=" + userId
				+ "&device_id=" + deviceId + "&mac=" + mac + "&imsi=" + imsi + "&imei=" + imei + "&iccid=" + iccid + "&phone=" + phone;
		return new Micha_UP_httppost("up_" + kind + "_install", data).getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// 上报成功后记录，不再重复上报
			if (new JSONObject(result).getString("result").equals("1")) {
				context.getSharedPreferences("UP_" + kind + "_install", Context.MODE_PRIVATE).edit()
						.putString(ad_id, "1").commit();
			}
		} catch (Exception e) {
		}
	}
}
