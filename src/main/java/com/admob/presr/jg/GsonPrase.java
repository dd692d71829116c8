/*
 * Parses JSON strings with org.json into an Ip or a JuGaoBean; on any missing key or wrong type
 * the exception is printed and null is returned.
 */
package com.admob.presr.jg;

import com.admob.Entity.jg.Ip;
import com.admob.Entity.jg.JuGaoBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsonPrase {

	/**
	 * Needs both the status and ip keys, or it returns null.
	 */
	public static Ip getIp(String json) {
		Ip ip = null;
		try {
			JSONObject jsonobj = new JSONObject(json);
			String status = jsonobj.getString("status");
			String jg_ip = jsonobj.getString("ip");
			ip = new Ip(status, jg_ip);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ip;
	}

	public static JuGaoBean getJuGaoPares(String json) {
		JuGaoBean jugao = null;
		try {
			JSONObject rootJson = new JSONObject(json);
			// All three keys must exist or the result is null; only returncode reaches the bean.
			String adnum = rootJson.getString("adnum");
			String adid = rootJson.getString("adid");
			String returncode = rootJson.getString("returncode");
			JSONArray array = rootJson.getJSONArray("ads");

			// 只取第一条广告
			String itemJson = array.get(0).toString();
			JSONObject item = new JSONObject(itemJson);
			
			/**判断广告类型**/
			int admt = item.getInt("admt");
			// An admt other than 4 or 2 leaves the result null.
			if (admt == 4) {
				String adm = item.getString("adm");
				JSONArray imgtrackingjs = item.getJSONArray("imgtracking");
				JSONArray thclkurljs = item.getJSONArray("thclkurl");
				String imgtracking = "";
				String thclkurl = "";
				// Empty tracking arrays yield empty strings here, whereas the admt 2 branch throws
				// on them and returns null.
				if (imgtrackingjs.length()!=0) {
					imgtracking = (String) imgtrackingjs.get(0);
				}
				if (thclkurljs.length()!=0) {
					thclkurl = (String) thclkurljs.get(0);
				}
				jugao = new JuGaoBean(null, null, null, null, null, imgtracking,
						thclkurl,admt, adm, returncode);

			} else if (admt == 2) {
				String clickurl = item.getString("clickurl");
				String imgurl = item.getString("imgurl");
				String imgtracking = (String) item.getJSONArray("imgtracking")
						.get(0);
				String thclkurl = (String) item.getJSONArray("thclkurl").get(0);
				jugao = new JuGaoBean(null, clickurl, imgurl, null, null,
						imgtracking, thclkurl,admt, null, returncode);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jugao;

	}
}
