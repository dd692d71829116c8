package com.sellevan.biz;

import android.os.AsyncTask;

import com.sellevan.http.Micha_customVariables_httppost;

import micha_interface.CustomVariablesListener;

import org.json.JSONObject;

/**
 * @file 获取自定义变量
 *
 */
public class Micha_customVariables_biz extends AsyncTask<String, String, String> {
	private String appid;
	private String name;
	private CustomVariablesListener listener;

	public Micha_customVariables_biz(String appid, String name, CustomVariablesListener listener) {
		this.appid = appid;
		this.name = name;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		return new Micha_customVariables_httppost(appid, name).getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject jot = new JSONObject(result);
			if (jot.getString("result").equals("1")) {
				listener.Success(jot.getString("value"));
			} else {
				listener.Failed(jot.getString("msg"));
			}
		} catch (Exception e) {
			listener.Failed("获取网络数据失败");
		}
	}
}
