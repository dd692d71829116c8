/*
 * Turns JSON response text from several ad servers into lists of Sm, Tyentity, YjfEntity, Baidu
 * and Adm objects, and reads single fields such as "status" and "ip". Parsing uses org.json.
 * Nested error-code and tracking-URL values are decoded with the shared Gson instance, and up to
 * three entries are spread into separate fields, with unused slots set to "". Most failures end in
 * a null return rather than an exception, so callers must check for null.
 */
package com.admob.zkap.cover.parse;

import com.admob.zkap.cover.Entity.Adm;
import com.admob.zkap.cover.Entity.Baidu;
import com.admob.zkap.cover.Entity.Sm;
import com.admob.zkap.cover.Entity.Tyentity;
import com.admob.zkap.cover.Entity.YjfEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse {
	static Gson gson = new Gson();
	/**
	 * Returns a one-element list whenever the text parses and has "code" and an integer "count".
	 * When code is not "0", that element carries the count with null strings. A missing key or
	 * malformed text makes the result null.
	 */
	public static ArrayList<Sm> JSON_SM(String url)
	{
		ArrayList<Sm> s = null;
		try {
			s = new ArrayList<Sm>();
			String adtype = null;
			String Restype= null;
			String Page = null;
			JSONObject jsobject = new JSONObject(url);
			String str = jsobject.getString("code");
			int count = jsobject.getInt("count");
			if (str != null && str.equals("0")) {
				JSONArray jsonarray = jsobject.getJSONArray("ads");
				// Each pass overwrites adtype, restype and page, so only the last ad's values
				// reach the Sm. An empty "ads" array leaves them null.
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject json = jsonarray.getJSONObject(i);
					adtype = json.getString("adtype");
					Restype = json.getString("restype");
					Page = json.getString("page");
				}
			}
			Sm sm = new Sm(count, adtype, Restype, Page);
			s.add(sm);
		} catch (Exception e) {
			s = null;
		}
		return s;
	}
	/**
	 * Reads ads only when "res_code" is "0", and returns from inside the loop after the first ad,
	 * so a non-null result holds exactly one Tyentity. A non-"0" code, an empty "ad" array or any
	 * exception ends in null.
	 */
	public static ArrayList<Tyentity> JSON_TY(String url)
	{try {
		ArrayList<Tyentity> ty = new ArrayList<Tyentity>();
		JSONObject jsobject = new JSONObject(url);
		String str = jsobject.getString("res_code");
		if (str != null && str.equals("0")) {
				JSONArray jsonarray = jsobject.getJSONArray("ad");
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject json = jsonarray.getJSONObject(i);
					String appLink=null;
					int adTemplate=0;	
					String adLabel=null;	
					String api=null;	
					String errorCode=null;	
					 String  errorStatus=null;	
					 String adImageCode=null;	
					 String adText=null;	
					 String extra=null;	
					appLink = json.getString("al");
					adTemplate= json.getInt("at");
					// Template 4 carries an "xs" string instead of image code and text. A non-null
					// extra skips the ec/es block below, so all six slot fields stay null.
					if (adTemplate==4) {
						extra = json.getString("xs");
					}else {
						adImageCode = json.getString("aic");
						adText = json.getString("ate");
						
						// Checks the character five places after the first "api" in the whole raw
						// response, not only this ad. In "api":["u"], "api" starts at k, k+3 is
						// the closing quote, k+4 the colon and k+5 the "[". So api is read as the
						// array's first element only when that field is an array.
						int nameEndIndex = url.indexOf("api") + 5;
						int nameEndIndex1= url.indexOf("api")+6;
						String jjs=url.substring(nameEndIndex, nameEndIndex1);
						if ("[".equals(jjs)) {
							api = json.getJSONArray("api").getString(0);
						}
					}
					String adStyle =null;	
					String adTitle=null;	
					String errorCode0=null;	
					String errorCode1=null;
					String  errorCode2=null;
					String errorStatus0=null;
					String errorStatus1=null;
					String  errorStatus2=null;
					adStyle= json.getString("ast");
					adTitle= json.getString("ati");
					if (extra==null|| "null".equals(extra)) {
						 // org.json's getString returns a JSON null as the text "null" and nested
						 // arrays or objects as their JSON text. That is why these values are
						 // compared with "null" and handed to Gson.
						 errorCode = json.getString("ec");
					if (errorCode!=null && !"null".equals(errorCode)) {
						// One to three elements fill the first slots and leave the rest "". An
						// empty array makes ecs[0] throw, so the whole method returns null. More
						// than three elements match no branch, so the slots stay null.
						String[] ecs = gson.fromJson(errorCode, new TypeToken<String[]>() {}.getType());
						if (ecs.length<=1) {
							errorCode0=ecs[0];
							errorCode1="";
							errorCode2="";
						}else if (ecs.length>1&&ecs.length<=2) {
							errorCode0=ecs[0];
							errorCode1=ecs[1];
							errorCode2="";
						}else if (ecs.length<=3&&ecs.length>2) {
							errorCode0=ecs[0];
							errorCode1=ecs[1];
							errorCode2=ecs[2];
						}
					}else {
						
						errorCode0 = "";
						errorCode1 = "";
						errorCode2 = "";
						
					}
					Map<String, String[]> map = new HashMap<String, String[]>();
						// es decodes to a map of string arrays, and the slots are rewritten for
						// every key. With several keys, the values come from whichever key the
						// HashMap iterates last.
						errorStatus = json.getString("es");
					if (errorStatus!=null &&  !"null".equals(errorStatus)) {
						HashMap<String, String[]> esc =
							    gson.fromJson(errorStatus, new TypeToken<HashMap<String, String[]>>() {}.getType());
							for (String key : esc.keySet()) {
								String[] strings = esc.get(key);
								for (int i1 = 0; i1 < strings.length; i1++) {
									if (strings.length<=1) {
										errorStatus0=strings[0];
										errorStatus1="";
										errorStatus2="";
									}else if (strings.length>1&&strings.length<=2) {
										errorStatus0=strings[0];
										errorStatus1=strings[1];
										errorStatus2="";
									}else if (strings.length>2&&strings.length<=3) {
										errorStatus0=strings[0];
										errorStatus1=strings[1];
										errorStatus2=strings[2];
									}
								}
							}
					}else {
						 errorStatus0 = "";
						 errorStatus1 = "";
						 errorStatus2 = "";
					}
					}
					Tyentity tys = new Tyentity(appLink, adLabel , api, errorCode, errorStatus, adTemplate,adImageCode, adStyle, adTitle, adText, extra, 
							errorCode0, errorCode1, errorCode2, errorStatus0, errorStatus1, errorStatus2);
					ty.add(tys);
					return ty;
					}
		}else {
			System.out.println("成功,但是无广告返回");
		}
	} catch (Exception e) {
	}
		return null;
	}
	/**
	 * Accepts text whose "status" is "ok" and reads data.adList. Like JSON_TY, it returns after
	 * the first ad, so an empty list or another status yields null. Only JSONException is caught,
	 * so a Gson decoding error or an out-of-range index propagates to the caller.
	 */
	public static ArrayList<YjfEntity> JSON_YJF(String st)
	{
		try {
			ArrayList<YjfEntity> yjf= new ArrayList<YjfEntity>();
			JSONObject jsobject = new JSONObject(st);
			String str = jsobject.getString("status");
			if (str != null && str.equals("ok")) {
				JSONObject jsobject1 = jsobject.getJSONObject("data");
					JSONArray jsonarray = jsobject1.getJSONArray("adList");
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject json = jsonarray.getJSONObject(i);
						String reqid = null;
						int id = 0;	
						int adv_id = 0;	
						String title = null;	
						String resourceUrl = null;	
						String pk = null;	
						String adimage_url = null;	
						String words = null;	
						String ad_url = null;	
						String app_url = null;	
						int ad_type= 0;	
						String keyword = null;	
						int resType= 0;	
						String html_content = null;	
						String nurl0 = null;	
						String nurl1 = null;	
						String nurl2 = null;	
						String curl0 = null;
						String curl1 = null;	
						String curl2 = null;	
						
						reqid = jsobject1.getString("reqid");
						id =json.getInt("id");
						adv_id =json.getInt("adv_id");
						title = json.getString("title");
						resourceUrl = json.getString("resourceUrl");
						pk = json.getString("packageName");
						adimage_url = json.getString("adimage_url");
						words = json.getString("words");
						ad_url = json.getString("ad_url");
						app_url = json.getString("app_url");
						ad_type = json.getInt("ad_type");
						keyword = json.getString("keyword");
						resType = json.getInt("resType");
						html_content = json.getString("html_content");
						Map<String, String[]> map = new HashMap<String, String[]>();
						// nurl and curl are read only when html_content is missing or the text
						// "null". When HTML content is present, all six URL slots stay null.
						if (html_content==null || "null".equals(html_content)) {
							String string = json.getString("nurl");
						if (string!=null &&  !"null".equals(string)) {
								// As with es in JSON_TY, the last key iterated decides the three
								// nurl slots. curl below is a plain array: an empty one throws on
								// curl0, and more than three entries leave the slots null.
								HashMap<String, String[]> nurl = gson.fromJson(string, new TypeToken<HashMap<String, String[]>>() {}.getType());
								for (String key : nurl.keySet()) {
									String[] strings = nurl.get(key);
									for (int i1 = 0; i1 < strings.length; i1++) {
										if (strings.length<=1) {
											nurl0=strings[0];
											nurl1="";
											nurl2="";
										}else if (strings.length>1&&strings.length<=2) {
											nurl0=strings[0];
											nurl1=strings[1];
											nurl2="";
										}else if (strings.length>2&&strings.length<=3) {
											nurl0=strings[0];
											nurl1=strings[1];
											nurl2=strings[2];
										}
									}
								}
						}else {
							nurl0 = "";
							nurl1 = "";
							nurl2 = "";
						}
						String curl = json.getString("curl");
						if (curl!=null &&  !"null".equals(curl)) {
							String[] es = gson.fromJson(curl, new TypeToken<String[]>() {}.getType());
							if (es.length<=1) {
								curl0=es[0];
								curl1="";
								curl2="";
							}else if (es.length>1&&es.length<=2) {
								curl0=es[0];
								curl1=es[1];
								curl2="";
							}else if (es.length<=3&&es.length>2) {
								curl0=es[0];
								curl1=es[1];
								curl2=es[2];
							}
						
					}else {
						curl0 = "";
						curl1 = "";
						curl2 = "";
					}
						}
						YjfEntity en = new YjfEntity(id, adv_id, title, resourceUrl, pk, adimage_url, 
								ad_type, ad_url, app_url, 
								words, resType, html_content, keyword, html_content, nurl0, 
								nurl1, nurl2, curl0, curl1, curl2, reqid);
					yjf.add(en);
					return yjf;
			}
		}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return null;
	}
	/**
	 * Requires "flag" to be 1. Every item in "list" becomes a Baidu sharing the response-level
	 * log_id, and an empty list gives an empty, non-null result. Any other flag or parse error
	 * returns null.
	 */
	public static ArrayList<Baidu> JSON_BD(String url)
	{try {
		ArrayList<Baidu> bd = new ArrayList<Baidu>();
		JSONObject jsobject = new JSONObject(url);
		int flas = jsobject.getInt("flag");
		if (flas==1&&flas!= 0) {
				String log_id = jsobject.getString("log_id");
				JSONArray jsonarray = jsobject.getJSONArray("list");
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject json = jsonarray.getJSONObject(i);
					String banner = json.getString("banner");
					String download_url = json.getString("download_url");
					String app_key = json.getString("app_key");
					Baidu baidu = new Baidu(banner, download_url, app_key, log_id);
					bd.add(baidu);
				}
				return bd;
		}
	} catch (Exception e) {
	}
		return null;
	}
	/**
	 * Builds a single Adm from top-level fields. Flag 1 reads "Adm_image", any other flag reads
	 * "src", and the four tracking URLs are required in both cases. A missing key turns the result
	 * into null. The stored flag tells callers which of adm_html and src is set.
	 */
	public static ArrayList<Adm> JSON_GY(String url)
	{
		ArrayList<Adm> s = null;
		try {
			s = new ArrayList<Adm>();
			String adm_html= null;
			 String clickUrl = null;
			 String impressionUrl = null;
			 String noticeUrl = null;
			 String gyextiur = null;
			 String src = null;
			final JSONObject jsobject = new JSONObject(url);
			  int flas = jsobject.getInt("flag");
				if (flas == 1) {
					adm_html = jsobject.getString("Adm_image");
				}else {
					src = jsobject.getString("src");
				}
				clickUrl = jsobject.getString("gycurl");
				 impressionUrl = jsobject.getString("gyiurl");
				 noticeUrl = jsobject.getString("gynurl");
				 gyextiur = jsobject.getString("gyextiurl");
				Adm adm = new Adm(adm_html, clickUrl, impressionUrl, noticeUrl, gyextiur, src, flas);
				s.add(adm);
				} catch (Exception e) {
			s = null;
		}
		return s;
	}
	/**
	 * Returns the raw "status" text, or null when the input is null, malformed or lacks the key.
	 */
	public static String Jsonsucess(String url_server) {
		String success = null;
		try {
			final JSONObject jsobject = new JSONObject(url_server);
			success = jsobject.getString("status");
			} catch (Exception e) {
		}
		return success;
	}

	/**
	 * Returns "ip" only when "status" is "ok". Another status prints a message and an exception
	 * prints its stack trace; both leave null.
	 */
	public static String Jsonsucess_IP(String url_server) {
		String ip = null;
		try {
			final JSONObject info3 = new JSONObject(url_server);
			String info_api = info3.getString("status");

			if ((info_api == "ok") || (info_api.equals("ok"))) {
				ip = info3.getString("ip");
			} else {
				System.out.println("error");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ip;
	}

}
