/*
 * Turns JSON response text from the server into entity objects, lists of strings or a status
 * number. Each method builds a JSONObject from its argument and reads keys with getString, getInt,
 * getLong or getJSONArray, which throw when a key is absent or its value cannot be converted.
 * Every method catches the exception. All but JsonparseDialog print the stack trace and return
 * whatever they have built so far, so a failure shows up as an empty or shortened result rather
 * than an error. Several list parsers also set the shared static Utils.PF to 1001 or 1002, which a
 * caller has to read after the call and before another such parse overwrites it.
 */
package com.ixriro.zhuan.http;

import com.ixriro.zhuan.entity.AdHtmlEntivity;
import com.ixriro.zhuan.entity.GameEntity;
import com.ixriro.zhuan.entity.Jf_AdmobEntity;
import com.ixriro.zhuan.entity.JiluEntity;
import com.ixriro.zhuan.entity.JitianjiluEntity;
import com.ixriro.zhuan.entity.LoginEntity;
import com.ixriro.zhuan.entity.MyselfEntity;
import com.ixriro.zhuan.entity.RegEntity;
import com.ixriro.zhuan.entity.SofeEntity;
import com.ixriro.zhuan.entity.TwoCodeEntity;
import com.ixriro.zhuan.entity.XiaxianEntity;
import com.ixriro.zhuan.entity.ZhuanEntity;
import com.ixriro.zhuan.entity.ZiliaoEntity;
import com.ixriro.zhuan.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no state of its own; the one shared state it writes is Utils.PF.
 */
public class Parse {
	 
	/**
	 * All four fields are read before the entity is constructed. The result therefore holds
	 * exactly one RegEntity, or none if any key is missing or has the wrong type, so success shows
	 * as a non-empty list.
	 */
	public static ArrayList<RegEntity> JsonparseTb(String strresult) {
		ArrayList<RegEntity> tbs = new ArrayList<RegEntity>();
		try {

			JSONObject info = new JSONObject(strresult);
			String name = info.getString("name");
			String password = info.getString("password");
			int status = info.getInt("status");
			long score=info.getLong("score");
			RegEntity rr = new RegEntity(name, password, status,score);
			tbs.add(rr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbs;
	}
	/**
	 * Gives the same one-or-none result as JsonparseTb. getLong returns a primitive that is boxed
	 * into score, so score is never null when the list is non-empty.
	 */
	public static ArrayList<LoginEntity> JsonparseLogin(String strresult) {
		ArrayList<LoginEntity> tbs = new ArrayList<LoginEntity>();
		try {

			JSONObject info = new JSONObject(strresult);
			String name = info.getString("name");
			Long score =info.getLong("score");
			int status = info.getInt("status");
	
			LoginEntity hh = new LoginEntity(name,score, status);
			tbs.add(hh);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbs;
	}
	/**
	 * The constructor receives appkey then aid, the reverse of the order in which they are read.
	 */
	public static ArrayList<Jf_AdmobEntity> Jsonparseadmob(String strresult) {
		ArrayList<Jf_AdmobEntity> tbs = new ArrayList<Jf_AdmobEntity>();
		try {

			JSONObject info = new JSONObject(strresult);
			String aid = info.getString("aid");
			String appkey = info.getString("appkey");
			Long score=info.getLong("score");
			int status = info.getInt("status");
			Jf_AdmobEntity jj = new Jf_AdmobEntity(appkey, aid, status,score);
			tbs.add(jj);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbs;
	}
	/**
	 * Returns a one-element list holding both point totals and status, or an empty list when any
	 * of the three keys is absent.
	 */
	public static ArrayList<MyselfEntity> Jsonparsemyself(String strresult) {
		ArrayList<MyselfEntity> tbs = new ArrayList<MyselfEntity>();
		try {

			JSONObject info = new JSONObject(strresult);
			Long points_total =info.getLong("points_total");
			Long points_surplus=info.getLong("points_surplus");
			int status = info.getInt("status");
			MyselfEntity jj = new MyselfEntity(points_total,points_surplus,status);
			tbs.add(jj);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbs; 
	}
	/**
	 * Status comes from the key stutas, not status, so a response that carries only status makes
	 * the whole parse fail and return an empty list. The constructor receives realname, qq, alipay
	 * in that order.
	 */
	public static ArrayList<ZiliaoEntity> Jsonparsziliao(String strresult) {
		ArrayList<ZiliaoEntity> tbs = new ArrayList<ZiliaoEntity>();
		try {

			JSONObject info = new JSONObject(strresult);
			String name =info.getString("name");
			// 必须存在该字段，否则整体解析失败
			info.getString("Nickname");
			String realname =info.getString("realname");
			String alipay=info.getString("alipay");
			String qq =info.getString("qq");
			String email=info.getString("email");
			String tel =info.getString("tel");
			int status=info.getInt("stutas");
			ZiliaoEntity jj = new ZiliaoEntity(name,realname ,qq,alipay,email,tel,status);
			tbs.add(jj);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbs; 
	}
	// 项同json解析
	 
	public static List<String> JsonparseStatus(String strresult) {
		// Both values are read with getString, and the list is filled only after both reads
		// succeed. It therefore holds either [status, score] in that order or nothing; appending
		// "" to a String leaves it unchanged.
		List<String> a = new ArrayList<String>();

		try {
			JSONObject info3 = new JSONObject(strresult);
			String stat = info3.getString("status");
			String score =info3.getString("score");
			a.add(stat + "");
			a.add(score+"");
		
		} catch (Exception e) {

			e.printStackTrace();

		}

		return a;
	}
	 
	/**
	 * Returns 0 both for a response whose status is 0 and for text that is not valid JSON or lacks
	 * status, so the result alone cannot tell those cases apart.
	 */
	public static int JsonparseStatusa(String strresult) {
		int stat = 0;

		try {
			JSONObject info3 = new JSONObject(strresult);
			 stat = info3.getInt("status");
		
		} catch (Exception e) {

			e.printStackTrace();

		}

		return stat;
	}
	/**
	 * Uses the same logic as JsonparseStatusa and Jsonparsegetjif: it returns the status value, or
	 * 0 on any failure.
	 */
	public static int Jsonparsejianjif(String strresult) {
		int status=0;
		try {

			JSONObject info = new JSONObject(strresult);
			
			status=info.getInt("status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	public static int Jsonparsegetjif(String strresult) {
		int status=0;
		try {
			JSONObject info = new JSONObject(strresult);
			status=info.getInt("status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	// 项同json解析
	
	public static List<String> JsonparseMima(String strresult) {
		// Results sit at fixed indexes: name at 0, newPwd at 1, status as text at 2. For example,
		// {"status":1,"newPwd":"x","name":"n"} gives ["n","x","1"]. A missing key yields an empty
		// list, so index access needs a size check first.
		List<String> a = new ArrayList<String>();

		try {
			JSONObject info3 = new JSONObject(strresult);
			int status = info3.getInt("status");
			String newps = info3.getString("newPwd");
			String name= info3.getString("name");
			a.add(name);
			a.add(newps);
			a.add(status + "");
			
		
		} catch (Exception e) {

			e.printStackTrace();

		}

		return a;
	}
	 
	/**
	 * Index 0 holds name and index 1 holds status as text, the same layout Jsonparsefhui and
	 * Jsonparseimis_findname produce.
	 */
	public static List<String> Jsonparsewansh(String strresult) {
		List<String> a = new ArrayList<String>();
 
		try {
			JSONObject info3 = new JSONObject(strresult);
			int status = info3.getInt("status");
			String name= info3.getString("name");
			a.add(name);
			a.add(status + "");
			
		
		} catch (Exception e) {

			e.printStackTrace();

		}

		return a;
	}
	 
	public static List<String> Jsonparsefhui(String strresult) {
		List<String> a = new ArrayList<String>();
 
		try {
			JSONObject info3 = new JSONObject(strresult);
			int status = info3.getInt("status");
			String name= info3.getString("name");
			a.add(name);
			a.add(status + "");
		
		} catch (Exception e) {

			e.printStackTrace();

		}

		return a;
	}
	 
	/**
	 * Index 0 holds newPwd and index 1 holds status as text; the list is empty if either key is
	 * missing.
	 */
	public static List<String> Jsonparsexinmima(String strresult) {
		List<String> a = new ArrayList<String>();
 
		try {
			JSONObject info3 = new JSONObject(strresult);
			int status = info3.getInt("status");
			String xinmiman= info3.getString("newPwd");
			a.add(xinmiman);		
			a.add(status + "");
		} catch (Exception e) {

			e.printStackTrace();

		}

		return a;
	}
	 
	/**
	 * Yields [vision, path, status] with the numbers turned into text. For example, vision 12,
	 * path p and status 1 give ["12","p","1"].
	 */
	public static List<String> Jsonparseupdata(String strresult) {
		List<String> a = new ArrayList<String>();
 
		try {
			JSONObject info3 = new JSONObject(strresult);
			int vision = info3.getInt("vision");
			String path= info3.getString("path");
			int status= info3.getInt("status");
			a.add(vision + "");		
			a.add(path);
			a.add(status+"");
		} catch (Exception e) {
			e.printStackTrace();

		}

		return a;
	}
	 
	public static List<String> Jsonparseimis_findname(String strresult) {
		List<String> a = new ArrayList<String>();
		try {
			JSONObject info3 = new JSONObject(strresult);
			int status = info3.getInt("status");
			String name= info3.getString("name");
			a.add(name);
			a.add(status + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return a;
	}
	/**
	 * Always returns four entries, in the order title, content, status, id, all as strings. Every
	 * key is read before any add, and the catch block fills the same four slots.
	 */
	public static List<String> JsonparseDialog(String str) {
		List<String> ll = new ArrayList<String>();

		try {

			JSONObject json = new JSONObject(str);
			String title = json.getString("title");
			String message = json.getString("content");
			int status = json.getInt("status");
			int id = json.getInt("id");
			ll.add(title);
			ll.add(message);
			ll.add(status + "");
			ll.add(id + "");

		} catch (Exception e) {

			// 解析失败时的默认值
			ll.add("温馨提示");
			ll.add("hao");
			ll.add("0");
			ll.add("0"); // 推送ID为0；
		}
		return ll;
	}
	/**
	 * Utils.PF ends as 1001 when the record array has items, and as 1002 when it is empty or any
	 * read fails. A failure partway through keeps the entries already added, so a non-empty list
	 * can come back with PF at 1002. For example, two valid records give two entities and PF 1001,
	 * while an empty array gives an empty list and PF 1002.
	 */
	public static ArrayList<JiluEntity> Jsonparsejilu(String strresult)
	{
		ArrayList<JiluEntity> en=new ArrayList<JiluEntity>();
		try{
		    JSONObject obj=new JSONObject(strresult);
			JSONArray  ob=obj.getJSONArray("record");
			if (ob.length()==0) {
				Utils.PF=1002;
			}
		
			for(int i=0;i<ob.length();i++)
			{
				JSONObject	 obj1=ob.getJSONObject(i);
				int lei=obj1.getInt("ex_way");
				long sc=obj1.getLong("money");
				String d=obj1.getString("date");
				int stat=obj1.getInt("status");
				JiluEntity en1 =new JiluEntity(lei,sc,d,stat);
				en.add(en1);
			}
			
			if (ob.length()!=0) {
				Utils.PF=1001;
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			Utils.PF=1002;
		}
		return en;
	}
	/**
	 * Builds one XiaxianEntity per element of the line array, passing line, count and points in
	 * that order. An element with a bad field stops the loop but leaves earlier elements in the
	 * list, and Utils.PF is not touched.
	 */
	public static ArrayList<XiaxianEntity> Jsonparsexiaxian(String strresult)
	{
		ArrayList<XiaxianEntity> en=new ArrayList<XiaxianEntity>();
		try{
			
		    JSONObject obj11=new JSONObject(strresult);
		    JSONArray  ob=obj11.getJSONArray("line");
		    int b=0;
			for(int i=0;i<ob.length();i++)
			{
				JSONObject obj=ob.getJSONObject(i);
				   b=obj.getInt("line");
				long sc=obj.getLong("points");
				int count=obj.getInt("count");
				XiaxianEntity en1 =new XiaxianEntity(b,count,sc);
				en.add(en1);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return en;
	}
	
	/**
	 * Reads day_time and day_point from each element of day. No flag is set, so an empty list can
	 * mean either an empty array or a failed parse.
	 */
	public static ArrayList<JitianjiluEntity> JsonparseJItian(String strresult)
	{
		ArrayList<JitianjiluEntity> en=new ArrayList<JitianjiluEntity>();
		try{
			
		    JSONObject object=new JSONObject(strresult);
			JSONArray  ob=object.getJSONArray("day");
			for(int i=0;i<ob.length();i++)
			{
				JSONObject	 obj=ob.getJSONObject(i);
				String d=obj.getString("day_time");
				long sc=obj.getLong("day_point");
				JitianjiluEntity en1 =new JitianjiluEntity(d,sc);
				en.add(en1);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return en;
	}
	
	/**
	 * Entries whose status is 0 are dropped; for example, statuses 1, 0, 2 give two entities. PF
	 * becomes 1001 whenever the whole array is read, even if it was empty or every entry was
	 * dropped. It becomes 1002 only on an exception, which keeps the entries already added.
	 */
	public static ArrayList<ZhuanEntity> Jsonparsenzhua(String strresult)
	{
		ArrayList<ZhuanEntity> en=new ArrayList<ZhuanEntity>();
		try{
			
		    JSONObject object=new JSONObject(strresult);
			JSONArray  ob=object.getJSONArray("adlist");
			for(int i=0;i<ob.length();i++)
			{
				JSONObject	 obj=ob.getJSONObject(i);
				String name=obj.getString("name");
				String desc=obj.getString("desc");
				int star=obj.getInt("star");
				Long point=obj.getLong("points");
				String ad_url=obj.getString("ad_url");
				int status=obj.getInt("status");
				// 跳过状态为0的条目
				if (status!=0) {
					ZhuanEntity en1 =new ZhuanEntity(name,desc,star,point,ad_url,status);	 
					en.add(en1);
				}
			}
			Utils.PF=1001;
		}catch(Exception e)
		{
			e.printStackTrace();
			Utils.PF=1002;
		}
		return en;
	}
	
	/**
	 * The argument is the JSON text, not an address. The qrcode value is passed to the entity as
	 * its image path.
	 */
	public static 	ArrayList<TwoCodeEntity> JsonparsenTwocode(String url){
			ArrayList<TwoCodeEntity>	a=new ArrayList<TwoCodeEntity>();
			try {
				JSONObject object=new JSONObject(url);
				String apkpath=object.getString("apkpath");
				String imgpath=object.getString("qrcode");
				String downpath=object.getString("downpath");
				int status=object.getInt("status");
				TwoCodeEntity en=new TwoCodeEntity(apkpath,imgpath,downpath,status);
				a.add(en);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return a;
     	}

	
	/**
	 * Follows the same Utils.PF rules as Jsonparsejilu: 1002 for an empty soft_rank array or a
	 * failed read, 1001 otherwise. Values go to the constructor in the order name, soft, rank.
	 */
	public static ArrayList<SofeEntity> Jsonparsesoft(String strresult)
	{
		ArrayList<SofeEntity> en=new ArrayList<SofeEntity>();
		try{
			
		    JSONObject object=new JSONObject(strresult);
			JSONArray  ob=object.getJSONArray("soft_rank");
			if (ob.length()==0) {
				Utils.PF=1002;
			}
		
			for(int i=0;i<ob.length();i++)
			{
				JSONObject	 obj=ob.getJSONObject(i);
				String name=obj.getString("name");
				int rank=obj.getInt("rank");
				int soft=obj.getInt("soft");
				SofeEntity en1=new SofeEntity(name,soft,rank);
				en.add(en1);
			}
			if (ob.length()!=0) {
				Utils.PF=1001;
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			Utils.PF=1002;
		}
		return en;
	}

	
	/**
	 * Works like Jsonparsesoft but reads game_rank, passes name, game, rank, and never sets
	 * Utils.PF.
	 */
	public static ArrayList<GameEntity> Jsonparsegame(String strresult)
	{
		ArrayList<GameEntity> en=new ArrayList<GameEntity>();
		try{
			
		    JSONObject object=new JSONObject(strresult);
			JSONArray  ob=object.getJSONArray("game_rank");
			for(int i=0;i<ob.length();i++)
			{
				JSONObject	 obj=ob.getJSONObject(i);
				String name=obj.getString("name");
				int game=obj.getInt("game");
				int rank=obj.getInt("rank");
				GameEntity en1=new GameEntity(name,game,rank);
				en.add(en1);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return en;
	}
	/**
	 * Sets Utils.PF to 1002 and skips the loop when htmllist is empty. Otherwise 1001 is set only
	 * after every element parses, so a shortened list always comes with 1002.
	 */
	public static ArrayList<AdHtmlEntivity> jsonParseGetHtml(String htmls_json) {
		ArrayList<AdHtmlEntivity> htmls = new ArrayList<AdHtmlEntivity>();
		try {
			JSONObject object = new JSONObject(htmls_json);
			JSONArray array = object.getJSONArray("htmllist");
			if (array.length()==0) {
				Utils.PF=1002;
			} else {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String name = obj.getString("name");
				String desc = obj.getString("desc");
				String web_url = obj.getString("web");
				String icon_url = obj.getString("icon");	
				int screen = obj.getInt("screen");				
				int star = obj.getInt("star");	
				int score = obj.getInt("score");				
				AdHtmlEntivity html = new AdHtmlEntivity(name, desc, web_url,icon_url,screen,star,score);
				htmls.add(html);
			}
			Utils.PF=1001;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Utils.PF=1002;
		}
		return htmls;
	}
}
