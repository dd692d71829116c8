/*
 * Requests one sign-in task's details for a user, ad id and token on a background thread, then
 * passes the raw JSON string to the calling Micha_Activity_tasksign_item through getData.
 */
package com.sellevan.biz;

import android.content.Context;
import android.os.AsyncTask;

import com.sellevan.http.Micha_jifenqiang_tasksign_item_httppost;
import com.sellevan.michajifen.Micha_Activity_tasksign_item;

/**
 * @file 获取签到任务列表单个请求api
 *
 */
public class Micha_jifenqiang_tasksign_item_biz extends AsyncTask<String, String, String>
{
	private String userId;
	private String adId;
	private String token;
	private Context context;

	public Micha_jifenqiang_tasksign_item_biz(Context context, String userId, String adId, String token)
	{
		this.context = context;
		this.userId = userId;
		this.adId = adId;
		this.token = token;
	}

	@Override
	protected String doInBackground(String... params)
	{
		Micha_jifenqiang_tasksign_item_httppost post = new Micha_jifenqiang_tasksign_item_httppost(userId, adId, token);
		String json = post.getJson();
		return json;
	}

	/**
	 * The cast requires the context to be a Micha_Activity_tasksign_item. The result, null
	 * included, is handed over without any parsing.
	 */
	@Override
	protected void onPostExecute(String result)
	{
		((Micha_Activity_tasksign_item) context).getData(result);
	}
}
