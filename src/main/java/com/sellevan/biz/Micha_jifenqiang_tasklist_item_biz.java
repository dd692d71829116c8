/*
 * Requests one task's details for a user and ad id on a background thread, then hands the raw JSON
 * string to the calling Micha_Activity_tasklist_item through its getData method.
 */
package com.sellevan.biz;

import android.content.Context;
import android.os.AsyncTask;

import com.sellevan.http.Micha_jifenqiang_tasklist_item_httppost;
import com.sellevan.michajifen.Micha_Activity_tasklist_item;

/**
 * @file 获取任务列表单个请求api
 *
 */
public class Micha_jifenqiang_tasklist_item_biz extends AsyncTask<String, String, String>
{
	private String userId;
	private String adId;
	private Context context;

	public Micha_jifenqiang_tasklist_item_biz(Context context, String userId, String adId)
	{
		this.context = context;
		this.userId = userId;
		this.adId = adId;
	}

	@Override
	protected String doInBackground(String... params)
	{
		Micha_jifenqiang_tasklist_item_httppost post = new Micha_jifenqiang_tasklist_item_httppost(userId, adId);
		String json = post.getJson();
		return json;
	}

	/**
	 * The constructor's context must be a Micha_Activity_tasklist_item, or the cast throws on the
	 * main thread. A null reply is passed on unchanged for getData to handle.
	 */
	@Override
	protected void onPostExecute(String result)
	{
		((Micha_Activity_tasklist_item) context).getData(result);
	}
}
