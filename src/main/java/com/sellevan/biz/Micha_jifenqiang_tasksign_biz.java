/*
 * Fetches the sign-in task list for a user and token on a background thread, then turns the JSON
 * array into Micha_item_tasksign objects and broadcasts them. doInBackground calls
 * Micha_jifenqiang_tasksign_httppost. onPostExecute parses with parse and sends the list under the
 * extra "list" with action "action.tasksign". Icon paths get the file_url prefix from the
 * micha_BaseData preferences.
 */
package com.sellevan.biz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sellevan.entity.Micha_item_tasksign;
import com.sellevan.http.Micha_jifenqiang_tasksign_httppost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file 获取签到任务列表api
 *
 */
public class Micha_jifenqiang_tasksign_biz extends AsyncTask<String, String, String>
{
	private String userId;
	private String token;
	private Context context;

	public Micha_jifenqiang_tasksign_biz(Context context, String userId, String token)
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
		// Each element must carry every key read below, including sign_flag and nowdayno. One
		// missing key throws JSONException, so no list is broadcast.
		List list = new ArrayList();
		for (int i = 0; i < jarray.length(); i++)
		{
			Micha_item_tasksign item = new Micha_item_tasksign();
			JSONObject ins = jarray.getJSONObject(i);
			item.setId(ins.getString("id"));
			item.setName(ins.getString("name"));
			item.setPackage_name(ins.getString("package_name"));
			// The stored file_url is read once per element and put in front of icon_url as it
			// stands.
			SharedPreferences config = context.getSharedPreferences("micha_BaseData", context.MODE_PRIVATE);
			String fileurl = config.getString("file_url", "");
			item.setIcon_url(fileurl + ins.getString("icon_url"));
			item.setScore_totalsign(ins.getString("score_totalsign"));
			item.setSign_flag(ins.getString("sign_flag"));
			item.setNowdayno(ins.getString("nowdayno"));
			list.add(item);
		}
		return list;
	}

	@Override
	protected String doInBackground(String... params)
	{
		Micha_jifenqiang_tasksign_httppost post = new Micha_jifenqiang_tasksign_httppost(userId, token);
		String json = post.getJson();
		return json;
	}

	@Override
	protected void onPostExecute(String result)
	{
		// With a null reply or unparsable JSON, nothing is broadcast and the receiver gets no
		// signal.
		if (result != null)
		{
			try
			{
				JSONArray jarray = new JSONArray(result);
				List list = parse(jarray, context);
				Intent intent = new Intent();
				intent.putExtra("list", (Serializable) list);
				// This action differs from the task list's "action.tasklist", so each receiver
				// sees only its own list.
				intent.setAction("action.tasksign");
				context.sendBroadcast(intent);
			} catch (JSONException e)
			{
			}

		}
	}
}
