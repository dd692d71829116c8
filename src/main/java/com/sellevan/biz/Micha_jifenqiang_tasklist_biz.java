/*
 * Fetches the task list for a user and token on a background thread, then turns the JSON array
 * into Micha_item_tasklist objects on the main thread and broadcasts them. doInBackground hands
 * userId and token to Micha_jifenqiang_tasklist_httppost. onPostExecute parses the reply with
 * parse and sends the list in an Intent under the extra "list" with action "action.tasklist". Icon
 * paths are prefixed with the file_url value stored in the micha_BaseData preferences.
 */
package com.sellevan.biz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sellevan.entity.Micha_item_tasklist;
import com.sellevan.http.Micha_jifenqiang_tasklist_httppost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file 获取任务列表api
 *
 */
public class Micha_jifenqiang_tasklist_biz extends AsyncTask<String, String, String>
{
	private String userId;
	private String token;
	private Context context;

	public Micha_jifenqiang_tasklist_biz(Context context, String userId, String token)
	{
		this.context = context;
		this.userId = userId;
		this.token = token;
	}

	/**
	 * 解析json
	 */
	public static List parse(JSONArray jarray, Context context) throws JSONException
	{
		// Every key is read with getString, so each one is required. A missing key throws
		// JSONException, and onPostExecute then drops the whole list.
		List list = new ArrayList();
		for (int i = 0; i < jarray.length(); i++)
		{
			Micha_item_tasklist item = new Micha_item_tasklist();
			JSONObject ins = jarray.getJSONObject(i);
			item.setId(ins.getString("id"));
			item.setName(ins.getString("name"));
			item.setSlogan(ins.getString("slogan"));
			// The prefix is read again for every element and joined by plain concatenation. For
			// example, file_url "base/" plus icon_url "a.png" gives "base/a.png".
			SharedPreferences config = context.getSharedPreferences("micha_BaseData", context.MODE_PRIVATE);
			String fileurl = config.getString("file_url", "");
			item.setIcon_url(fileurl + ins.getString("icon_url"));
			item.setScore_show(ins.getString("score_show"));
			item.setOpt_description(ins.getString("opt_description"));
			item.setPackage_name(ins.getString("package_name"));
			item.setIs_needreg(ins.getString("is_needreg"));
			list.add(item);
		}
		return list;
	}

	@Override
	protected String doInBackground(String... params)
	{
		Micha_jifenqiang_tasklist_httppost post = new Micha_jifenqiang_tasklist_httppost(userId, token);
		String json = post.getJson();
		return json;
	}

	@Override
	protected void onPostExecute(String result)
	{
		// A null reply from the HTTP call ends the task with no broadcast.
		if (result != null)
		{
			try
			{
				JSONArray jarray = new JSONArray(result);
				List list = parse(jarray, context);
				Intent intent = new Intent();
				// The cast relies on ArrayList being Serializable. Receivers must register for
				// "action.tasklist" and read the extra "list".
				intent.putExtra("list", (Serializable) list);
				intent.setAction("action.tasklist");
				context.sendBroadcast(intent);
			} catch (JSONException e)
			{
			}

		}
	}
}
