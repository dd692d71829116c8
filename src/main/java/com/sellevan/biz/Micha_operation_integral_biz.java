/*
 * Reports a completed action to the points server and routes the answer back to the caller.
 * doInBackground sends userId, adId, actionId, scoreType and remark through
 * Micha_operation_integral_httppost. onPostExecute reads result, msg and balance from the reply.
 * The type field selects the caller: "Activity_jifenqiang" means the context is that activity,
 * which gets the balance through getData or a Toast on failure. Any other type reports to the
 * OperationIntegralListtener.
 */
package com.sellevan.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sellevan.http.Micha_operation_integral_httppost;
import com.sellevan.michajifen.MichaAplication;
import com.sellevan.michajifen.Micha_Activity_jifenqiang;

import micha_interface.OperationIntegralListtener;

import org.json.JSONObject;

/**
 * @file 获取积分的接口
 *
 */
public class Micha_operation_integral_biz extends
		AsyncTask<String, String, String> {
	private Context context;
	private String userId;
	private String adId;
	private String actionId;
	private String scoreType;
	private String remark;
	private OperationIntegralListtener listener;
	/**
	 * It is compared with equals in onPostExecute, so a null type throws and is reported through
	 * the catch block.
	 */
	private String type;

	public Micha_operation_integral_biz(Context context, String userId,
			String adId, String actionId, String scoreType, String remark,
			String type, OperationIntegralListtener listener) {
		this.context = context;
		this.listener = listener;
		this.userId = userId;
		this.adId = adId;
		this.actionId = actionId;
		this.scoreType = scoreType;
		this.remark = remark;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... params) {
		Micha_operation_integral_httppost post = new Micha_operation_integral_httppost(
				userId, adId, actionId, scoreType, remark);
		String json = post.getJson();
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// Any exception, such as a missing key, a non-numeric balance or a context of the
			// wrong type, is reported through listener.Failed.
			JSONObject jot = new JSONObject(result);
			String result1 = jot.getString("result");
			String msg = jot.getString("msg");
			String balance = jot.getString("balance");
			// Only the exact string "1" counts as success.
			if (result1.equals("1")) {
				MichaAplication app = (MichaAplication) context.getApplicationContext();
				SharedPreferences settings = context.getSharedPreferences("micha_BaseData", context.MODE_PRIVATE);
				String score_servertype = settings.getString("score_servertype", "");
				// This runs before the score_servertype check, so the activity receives the
				// balance even when the app-wide integral is left unchanged.
				if(type.equals("Activity_jifenqiang")){
					((Micha_Activity_jifenqiang)context).getData(balance);
				}
				// The balance is stored and listener.Success is called only when score_servertype
				// is "1". With any other value, a successful reply gives the listener no callback
				// at all.
				if(score_servertype.equals("1")){
					app.setIntegral(balance);
					// setIntegral runs before this parse, so a non-integer balance is stored and
					// Failed is called instead of Success.
					int balance1=Integer.valueOf(balance);
					listener.Success(balance1);
				}
				
			}
				else {
					// A reply whose result is not "1" goes to exactly one place: a Toast for the
					// wall screen, or listener.Failed(msg) for any other type.
					if(type.equals("Activity_jifenqiang"))
					{
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
					else{
						listener.Failed(msg);
					}

				}
		} catch (Exception e) {
			// The wall screen passes no listener.
			if (listener != null) listener.Failed(e.toString());
		}
	}
}
