package com.sellevan.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sellevan.http.Micha_getsmg_httppost;
import com.sellevan.michajifen.Micha_Activity_jifenqiang;
import com.sellevan.utils.Micha_tableUtils;

import org.json.JSONObject;

/**
 * @file 获取应用参数（基础数据），保存后打开积分墙或插屏广告
 *
 */
public class Micha_getmsg_biz extends AsyncTask<String, String, String> {
	private Context context;
	private String appid;
	/** "showOffers" 或 "Interstitial" */
	private String type;

	public Micha_getmsg_biz(Context context, String appid, String type) {
		this.context = context;
		this.appid = appid;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... params) {
		Micha_getsmg_httppost post = new Micha_getsmg_httppost(appid);
		return post.getJson();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject jot = new JSONObject(result);
			SharedPreferences.Editor edit = context.getSharedPreferences(
					"micha_BaseData", Context.MODE_PRIVATE).edit();
			edit.putString("state", jot.getString("state"));
			edit.putString("score_servertype", jot.getString("score_servertype"));
			edit.putString("score_showtype", jot.getString("score_showtype"));
			edit.putString("is_show_totalscore", jot.getString("is_show_totalscore"));
			edit.putString("file_url", jot.getString("file_url"));
			edit.commit();
		} catch (Exception e) {
			Toast.makeText(context, "获取网络数据失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (type.equals("showOffers")) {
			Intent intent = new Intent(context, Micha_Activity_jifenqiang.class);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} else if (type.equals("Interstitial")) {
			new Micha_tableUtils(context);
		}
	}
}
