package com.sellevan.biz;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sellevan.http.Micha_feedback_httppost;

import org.json.JSONObject;

/**
 * @file 提交意见反馈
 *
 */
public class Micha_feedback_biz extends AsyncTask<String, String, String> {
	private Context context;
	private String appId;
	private String types;
	private String content;
	private String contact;

	public Micha_feedback_biz(Context context, String appId, String types, String content,
			String contact) {
		this.context = context;
		this.appId = appId;
		this.types = types;
		this.content = content;
		this.contact = contact;
	}

	@Override
	protected String doInBackground(String... params) {
		return new Micha_feedback_httppost(appId, types, content, contact).getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject jot = new JSONObject(result);
			Toast.makeText(context, jot.getString("msg"), Toast.LENGTH_SHORT).show();
			// 提交成功后关闭反馈页面
			if (jot.getString("result").equals("1") && context instanceof Activity) {
				((Activity) context).finish();
			}
		} catch (Exception e) {
			Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
		}
	}
}
