/*
 * Claims the points for a sign-in task and, on success, updates local state and notifies the rest
 * of the app. The request goes through Micha_sign_operation_integral_httppost with the user,
 * token, ad, channel, task, signature, timestamp, device, version, IMEI and package values.
 * signValue is not sent; it is only kept locally. A reply with result "1" shows msg, records
 * signValue under the ad id, stores the balance when score_servertype is "1", and sends two
 * broadcasts.
 */
package com.sellevan.biz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sellevan.http.Micha_sign_operation_integral_httppost;
import com.sellevan.michajifen.MichaAplication;

import org.json.JSONObject;

public class Micha_sign_operation_integral_biz extends
		AsyncTask<String, String, String>
{
	private Context context;
	private String userId;
	private String token;
	private String ad_id;
	private String channel;
	private String taskId;
	private String signature;
	private String deviceId;
	private String version;
	private String imei;
	private String timestamp;
	private String packageName;
	/**
	 * Stored by share in the SigninFlag preferences, keyed by ad_id, only after a successful
	 * claim.
	 */
	private String signValue;

	public Micha_sign_operation_integral_biz(Context context, String userId,
			String token, String ad_id, String channel, String taskId,
			String signature, String timestamp, String deviceId,
			String version, String imei, String packageName, String signValue)
	{
		this.context = context;
		this.userId = userId;
		this.token=token;
		this.ad_id = ad_id;
		this.channel = channel;
		this.taskId = taskId;
		this.timestamp = timestamp;
		this.signature = signature;
		this.deviceId = deviceId;
		this.version = version;
		this.imei = imei;
		this.packageName = packageName;
		this.signValue = signValue;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// The constructor takes signature before timestamp and passes them on in that same order.
		Micha_sign_operation_integral_httppost post = new Micha_sign_operation_integral_httppost(
				this.userId, this.token, this.ad_id, this.channel, this.taskId,this.signature, this.timestamp, this.deviceId,this.version, this.imei, this.packageName);
		String json = post.getJson();
		return json;
	}

	@Override
	protected void onPostExecute(String result)
	{
		try
		{
			JSONObject jot = new JSONObject(result);
			String result1 = jot.getString("result");
			String msg = jot.getString("msg");
			String balance = jot.getString("balance");
			// Any other result, a null reply or a missing key ends the task with no Toast, no
			// stored flag and no broadcast, because every exception is caught here.
			if (result1.equals("1"))
			{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				// The sign flag is committed before the broadcasts, so a list reloaded on
				// "action.uptasksignlist" can already see it.
				share(this.ad_id,signValue);
				MichaAplication app = (MichaAplication) context
						.getApplicationContext();
				SharedPreferences settings = context.getSharedPreferences(
						"micha_BaseData", Context.MODE_PRIVATE);
				String score_servertype = settings.getString(
						"score_servertype", "");
				if (score_servertype.equals("1"))
				{
					app.setIntegral(balance);
				}
				// Both broadcasts are sent whether or not the balance was stored above. Receivers
				// of "action.upIntegral" may therefore find the integral unchanged.
				Intent intent = new Intent();
				intent.setAction("action.uptasksignlist");
				context.sendBroadcast(intent);
				Intent intent2 = new Intent();
				intent2.setAction("action.upIntegral");
				context.sendBroadcast(intent2);
			}
		} catch (Exception e)
		{
		}
	}
	
	/**
	 * Writes value2 under key value1 in the SigninFlag file using commit, which writes
	 * synchronously on the calling thread. A later success for the same ad id replaces the earlier
	 * value.
	 */
	public void share(String value1,String value2){
		SharedPreferences sp = context.getSharedPreferences("SigninFlag",Context.MODE_PRIVATE);
		//获取编辑器
		SharedPreferences.Editor et = sp.edit();
		et.putString(value1, value2);
		et.commit();
	}
}
