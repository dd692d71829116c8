/*
 * Loads a table of downloadable items for a user and reports it to a Micha_table_Listener.
 * doInBackground fetches the data through Micha_table_httppost. onPostExecute parses the JSON
 * array into Micha_table items and calls Success with the list, or calls Failed with a fixed
 * message on any exception.
 */
package com.sellevan.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sellevan.entity.Micha_table;
import com.sellevan.http.Micha_table_httppost;

import java.util.ArrayList;
import java.util.List;

import micha_interface.Micha_table_Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Micha_table_biz extends AsyncTask<String, String, String>
{
	private String userId;
	private Micha_table_Listener listener;
	/**
	 * Public, unlike the other fields, so code holding the task can read or replace the context
	 * before onPostExecute runs.
	 */
	public Context context;

	public Micha_table_biz(Context context, String userId,
			Micha_table_Listener listener)
	{
		this.context = context;
		this.userId = userId;
		this.listener = listener;
	}

	/**
	 * 解析json
	 */
	public static List parse(JSONArray jarray, Context context)
			throws JSONException
	{
		List list = new ArrayList();
		for (int i = 0; i < jarray.length(); i++)
		{
			Micha_table item = new Micha_table();
			JSONObject ins = jarray.getJSONObject(i);
			item.setId(ins.getString("id"));
			SharedPreferences config = context.getSharedPreferences(
					"micha_BaseData", context.MODE_PRIVATE);
			String fileurl = config.getString("file_url", "");
			item.setPic_url(fileurl + ins.getString("pic_url"));
			// Only the first character is kept, to tell whether the link is relative to the
			// server. For example, "/apk/a.apk" becomes file_url followed by "/apk/a.apk", while a
			// value not starting with "/" is kept as it is. An empty download_url makes substring
			// throw, which ends in Failed.
			String download_url = ins.getString("download_url").substring(0, 1);
			if (download_url.equals("/"))
			{
				item.setDownload_url(fileurl + ins.getString("download_url"));
			} else
			{
				item.setDownload_url(ins.getString("download_url"));
			}
			item.setPackage_name(ins.getString("package_name"));
			item.setSort_no(ins.getString("sort_no"));
			item.setName(ins.getString("name"));
			list.add(item);
		}
		return list;
	}

	@Override
	protected String doInBackground(String... params)
	{
		Micha_table_httppost post = new Micha_table_httppost(userId);
		String json = post.getJson();
		return json;
	}

	@Override
	protected void onPostExecute(String result)
	{
		try
		{
			// A null reply makes the JSONArray constructor throw, so it also ends in Failed. A
			// missing key in any element does the same.
			JSONArray jarray = new JSONArray(result);
			List list = parse(jarray, context);
			listener.Success(list);
		} catch (Exception e)
		{
			listener.Failed("获取网络数据失败");
		}
	}
}
