package com.sellevan.biz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sellevan.http.Micha_firstfinish_operation_integral_httppost;
import com.sellevan.michajifen.MichaAplication;

import org.json.JSONObject;

/**
 * 首次试玩完成后领取积分，成功后累计当日任务次数并通知列表与积分刷新
 */
public class Micha_firstfinish_operation_integral_biz extends AsyncTask<String, String, String> {
	private Context context;
	private String developerId;
	private String appId;
	private String ad_id;
	private String appState;
	private String userId;
	private String deviceId;
	private String mac;
	private String imsi;
	private String imei;
	private String iccid;
	private String phone;

	public Micha_firstfinish_operation_integral_biz(Context context, String developerId,
			String appId, String ad_id, String appState, String userId, String deviceId,
			String mac, String imsi, String imei, String iccid, String phone) {
		this.context = context;
		this.developerId = developerId;
		this.appId = appId;
		this.ad_id = ad_id;
		this.appState = appState;
		this.userId = userId;
		this.deviceId = deviceId;
		this.mac = mac;
		this.imsi = imsi;
		this.imei = imei;
		this.iccid = iccid;
		this.phone = phone;
	}

	@Override
	protected String doInBackground(String... params) {
		Micha_firstfinish_operation_integral_httppost post = new Micha_firstfinish_operation_integral_httppost(
				developerId, appId, ad_id, appState, userId, deviceId, mac, imsi, imei, iccid, phone);
		return post.getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject jot = new JSONObject(result);
			String result1 = jot.getString("result");
			String msg = jot.getString("msg");
			String balance = jot.getString("balance");
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			if (result1.equals("1")) {
				// 当日首次任务次数加一
				SharedPreferences sp = context.getSharedPreferences("TimeCount", Context.MODE_PRIVATE);
				String count = sp.getString("count", "");
				int n = count.equals("") ? 0 : Integer.valueOf(count);
				sp.edit().putString("count", (n + 1) + "").commit();

				SharedPreferences settings = context.getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE);
				if (settings.getString("score_servertype", "").equals("1")) {
					((MichaAplication) context.getApplicationContext()).setIntegral(balance);
				}
				Intent intent = new Intent();
				intent.setAction("action.uptasksignlist");
				context.sendBroadcast(intent);
				Intent intent2 = new Intent();
				intent2.setAction("action.upIntegral");
				context.sendBroadcast(intent2);
			}
		} catch (Exception e) {
		}
	}
}
