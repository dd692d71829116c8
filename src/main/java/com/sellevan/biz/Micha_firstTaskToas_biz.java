package com.sellevan.biz;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sellevan.http.Micha_jifenqiang_tasklist_item_httppost;

import org.json.JSONObject;

/**
 * 打开任务应用时，按广告详情提示首次任务的要求
 */
public class Micha_firstTaskToas_biz extends AsyncTask<String, String, String> {
	private Context context;
	private String adId;

	public Micha_firstTaskToas_biz(Context context, String adId) {
		this.context = context;
		this.adId = adId;
	}

	@Override
	protected String doInBackground(String... params) {
		String appid = context.getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE)
				.getString("appid", "");
		return new Micha_jifenqiang_tasklist_item_httppost(appid, adId).getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		String text = "正在为您打开应用…";
		try {
			text = text + new JSONObject(result).getString("opt_details");
		} catch (Exception e) {
		}
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
