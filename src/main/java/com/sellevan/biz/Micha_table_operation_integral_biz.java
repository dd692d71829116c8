/*
 * Claims the points for a table task and records locally that the claim succeeded. The request
 * passes user, token, ad, channel, task, timestamp, signature, device, version, IMEI and package
 * through Micha_table_operation_integral_httppost. When the reply's result is "1", the ad id is
 * written to the tableispost preferences. Any other reply or exception writes nothing and gives
 * the caller no feedback.
 */
package com.sellevan.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sellevan.http.Micha_table_operation_integral_httppost;

import org.json.JSONObject;

public class Micha_table_operation_integral_biz extends
		AsyncTask<String, String, String>
{
	private Context context;
	private String userId;
	private String token;
	private String ad_id;
	private String channel;
	private String taskId;
	private String timestamp;
	private String signature;
	private String deviceId;
	private String version;
	private String imei;
	private String packageName;

	public Micha_table_operation_integral_biz(Context context, String userId,
			String token, String ad_id, String channel, String taskId,
			String timestamp, String signature, String deviceId,
			String version, String imei, String packageName)
	{
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.ad_id = ad_id;
		this.channel = channel;
		this.taskId = taskId;
		this.timestamp = timestamp;
		this.signature = signature;
		this.deviceId = deviceId;
		this.version = version;
		this.imei = imei;
		this.packageName = packageName;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// Here timestamp comes before signature in both the constructor and the request, unlike
		// the sign-in task class.
		Micha_table_operation_integral_httppost post = new Micha_table_operation_integral_httppost(
				this.userId, this.token, this.ad_id, this.channel, this.taskId,
				this.timestamp, this.signature, this.deviceId, this.version,
				this.imei, this.packageName);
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
			if (result1.equals("1"))
			{
				// Only result is read from the reply. The stored value is always the string "1",
				// since only that result reaches this branch, and commit writes it synchronously.
				SharedPreferences settings = context.getSharedPreferences(
						"tableispost", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(ad_id, result1);
				editor.commit();
			}
		} catch (Exception e)
		{
		}
	}
}
