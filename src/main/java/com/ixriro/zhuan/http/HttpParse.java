/*
 * Performs one blocking HTTP GET per call and turns the reply into app data: every fetch method
 * passes its URL through getResult to HttpManager.connServerForResult, then hands the response
 * text to a matching Parse method and returns the list or int it produces. The reward methods
 * build a signed request from the current time in milliseconds, the channel, the user name and the
 * stored "imei" value, hashed with MD5, and pass it to an HttpAddress URL builder. They then read
 * the first Jf_AdmobEntity of the reply and choose a Toast from its status. Those methods read the
 * static context, so an instance must be constructed before any of them runs, or the preference
 * reads and Toasts receive null.
 */
package com.ixriro.zhuan.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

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
import com.dallefen.zkalljar.util.Md5Util;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HttpParse {
	/**
	 * Shared by every static method for SharedPreferences reads and Toasts; only the constructor
	 * assigns it, so each new HttpParse(context) replaces it for all callers.
	 */
	static Context context;
	/**
	 * Holds the last result of getReg, and tb_log below holds the last result of getLog; both are
	 * static, so concurrent calls overwrite each other's value.
	 */
	static ArrayList<RegEntity> tb_reg;
	static ArrayList<LoginEntity> tb_log;

	/**
	 * Creating an instance only stores the context statically; the instance has no state of its
	 * own.
	 */
	public  HttpParse(Context context) {
		HttpParse.context = context;
	}

	public static ArrayList<RegEntity> getReg(String url) {// 注册
		String strResult = HttpParse.getResult(url);
		tb_reg = Parse.JsonparseTb(strResult);
		return tb_reg;
	}

	public static List<String> getdialog(String url) {
		String StrR = HttpParse.getResult(url);
		List<String> ll = Parse.JsonparseDialog(StrR);
		return ll;
	}

	public static ArrayList<LoginEntity> getLog(String url) {// 登陆
		String str = HttpParse.getResult(url);
		tb_log = Parse.JsonparseLogin(str);
		return tb_log;
	}

	public static List<String> getstatus(String url) {
		String strstatus = HttpParse.getResult(url);
		List<String> status = Parse.JsonparseStatus(strstatus);
		return status;
	}

	/**
	 * Same fetch path as getstatus, except that Parse.JsonparseStatusa reduces the reply to a
	 * single int instead of a list.
	 */
	public static int getstatusc(String url) {
		String strstatus = HttpParse.getResult(url);
		int status = Parse.JsonparseStatusa(strstatus);
		return status;
	}

	public static ArrayList<JiluEntity> getjilu(String url) {// 记录
		String st = HttpParse.getResult(url);
		ArrayList<JiluEntity> tbs = Parse.Jsonparsejilu(st);
		return tbs;
	}

	public static ArrayList<SofeEntity> getsoft(String url) {// 软件标题
		String st = HttpParse.getResult(url);
		ArrayList<SofeEntity> tbs = Parse.Jsonparsesoft(st);
		return tbs;
	}

	public static ArrayList<GameEntity> getgame(String url) {// 游戏标题
		String st = HttpParse.getResult(url);
		ArrayList<GameEntity> tbs = Parse.Jsonparsegame(st);
		return tbs;
	}

	public static ArrayList<MyselfEntity> getmyself(String url) {
		String st = HttpParse.getResult(url);
		ArrayList<MyselfEntity> tbs = Parse.Jsonparsemyself(st);
		return tbs;
	}

	public static ArrayList<Jf_AdmobEntity> getadmob(String url) {
		String st = HttpParse.getResult(url);
		ArrayList<Jf_AdmobEntity> tbs = Parse.Jsonparseadmob(st);
		return tbs;
	}

	public static ArrayList<ZiliaoEntity> getziliao(String url) {
		String st = HttpParse.getResult(url);
		ArrayList<ZiliaoEntity> tbs = Parse.Jsonparsziliao(st);
		return tbs;
	}

	public static ArrayList<ZhuanEntity> getzhuan(String url) {
		String st = HttpParse.getResult(url);
		ArrayList<ZhuanEntity> tbs = Parse.Jsonparsenzhua(st);
		return tbs;
	}

	public static ArrayList<TwoCodeEntity> gettwocode(String url) {
		String st = HttpParse.getResult(url);
		ArrayList<TwoCodeEntity> tbs = Parse.JsonparsenTwocode(st);
		return tbs;
	}

	public static ArrayList<XiaxianEntity> getxiaxian(String url) {
		String st = HttpParse.getResult(url);
		ArrayList<XiaxianEntity> tbs = Parse.Jsonparsexiaxian(st);
		return tbs;
	}

	public static ArrayList<JitianjiluEntity> getjitianjilu(String url) {
		String st = HttpParse.getResult(url);
		ArrayList<JitianjiluEntity> tbs = Parse.JsonparseJItian(st);
		return tbs;
	}

	public static List<String> getwansh(String url) {
		String st = HttpParse.getResult(url);
		List<String> tb = Parse.Jsonparsewansh(st);
		return tb;
	}

	public static List<String> getnewpassword(String url) {
		String st = HttpParse.getResult(url);
		List<String> tb = Parse.JsonparseMima(st);
		return tb;
	}

	public static List<String> getfhui(String url) {
		String st = HttpParse.getResult(url);
		List<String> tb = Parse.Jsonparsefhui(st);
		return tb;
	}

	public static List<String> getxinmima(String url) {
		String st = HttpParse.getResult(url);
		List<String> tb = Parse.Jsonparsexinmima(st);
		return tb;
	}

	public static List<String> getupdata(String url) {
		String st = HttpParse.getResult(url);
		List<String> tb = Parse.Jsonparseupdata(st);
		return tb;
	}

	public static List<String> getimsi_findnam(String url) {
		String st = HttpParse.getResult(url);
		List<String> tb = Parse.Jsonparseimis_findname(st);
		return tb;
	}

	/**
	 * jianjif and getjifei both return the single int their Parse method extracts, so the caller
	 * must interpret that number.
	 */
	public static int jianjif(String url) {
		String st = HttpParse.getResult(url);
		int tb = Parse.Jsonparsejianjif(st);
		return tb;
	}

	public static int getjifei(String url) {
		String st = HttpParse.getResult(url);
		int tb = Parse.Jsonparsegetjif(st);
		return tb;
	}

	public static ArrayList<AdHtmlEntivity> getHtmlGame(String url) {// 游戏title
		String htmls_json = HttpParse.getResult(url);
		ArrayList<AdHtmlEntivity> htmls = Parse.jsonParseGetHtml(htmls_json);
		return htmls;
	}

	/**
	 * 得到响应的数据的
	 * 
	 * @param url
	 * @return
	 */
	public static String getResult(String url) {
		// Copying the URL into a StringBuilder and back leaves it unchanged, so the exact string
		// reaches HttpManager; sharerr and chap below follow the same path.
		StringBuilder stringBuilder = new StringBuilder(url);
		String strResult = HttpManager.connServerForResult(stringBuilder
				.toString());
		return strResult;
	}

	public static String sharerr(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(url);
		String strResult = HttpManager.connServerForResult(stringBuilder
				.toString());
		return strResult;
	}

	public static String chap(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(url);
		String strResult = HttpManager.connServerForResult(stringBuilder
				.toString());// 检查
		return strResult;
	}

	/**
	 * 应用墙积分
	 * 
	 * @param score
	 * @param channel
	 * @param ename
	 */
	public static void Addjif(int score, String channel, String ename) {
		// The "imei" preference defaults to the empty string when it was never saved, so the
		// signature and URL are still built, but with an empty device field.
		String imim = SharePerUtils.getString(context, "imei", "");// imei码
		String aid = Utils.getAid();
		String appkey = Utils.getkey();
		String key = "YOUR_SIGN_KEY";
		long lo = System.currentTimeMillis();
		// The digest input is millis, channel, ename, imei and the key joined with no separators;
		// for example, millis 1000, channel "banner", ename "u1" and imei "77" give
		// "1000banneru177" followed by the key.
		StringBuilder str = new StringBuilder(String.valueOf(lo));
		str.append(channel).append(ename).append(imim).append(key);
		String data = Md5Util.md5(str.toString());
		// The same millis value lo is passed both in the URL and into the hash, so both sides of
		// the request use one timestamp.
		String url = HttpAddress.urladdjif(channel, imim, aid, appkey, score,
				ename, lo, data);
		// hp is only used to reach static methods; building it reassigns context to the value it
		// already holds.
		HttpParse hp = new HttpParse(context);
		try {
			// Only element 0 of the parsed list is used; an empty or null list throws, and control
			// goes to the catch block below.
			Jf_AdmobEntity response = hp.getadmob(url).get(0);
			int ststus = response.getStatus();
			long score_lomark = response.getScore();
			// Status 1 shows the awarded score in every channel branch; statuses 0 and 2 show the
			// repeat-click notice; any other status shows nothing.
			if (ststus == 1) {
				if (channel.equals("lomark")) {
					Toast.makeText(context, "恭喜您获得" + score_lomark + "e币", Toast.LENGTH_LONG)
							.show();
				} else if (channel.equals("banner")) {
					Toast.makeText(context, "恭喜您获得" + score_lomark + "e币", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(context, "恭喜您获得" + score_lomark + "e币", Toast.LENGTH_LONG)
							.show();
				}
			} else if (ststus == 0 || ststus == 2) {
				try {
					Toast.makeText(context, "五分钟之内不能重复点击！", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
				}

			}

		} catch (Exception e) {
			// Every failure, whether a network, parse, index or unboxing error, ends here and
			// shows the same repeat-click notice as status 0 or 2.
			e.printStackTrace();
			try {
				Toast.makeText(context, "五分钟之内不能重复点击！！", Toast.LENGTH_LONG).show();
			} catch (Exception e2) {
			}
		}

	}

	/**
	 * Signs the request exactly as Addjif does, but adds html_name to the URL; status 0, status 2
	 * and any exception all show the already-shared message.
	 */
	public static void AddHtmljif(int score, String html_name, String channel,
			String ename) {
		String imim = SharePerUtils.getString(context, "imei", "");// imei码
		String aid = Utils.getAid();
		String appkey = Utils.getkey();
		String key = "YOUR_SIGN_KEY";
		long lo = System.currentTimeMillis();
		StringBuilder str = new StringBuilder(String.valueOf(lo));
		str.append(channel).append(ename).append(imim).append(key);
		String data = Md5Util.md5(str.toString());
		String url = HttpAddress.urladdHtmljif(channel, imim, aid, appkey,
				score, ename, lo, data, html_name);
		HttpParse hp = new HttpParse(context);
		try {
			Jf_AdmobEntity response = hp.getadmob(url).get(0);
			int ststus = response.getStatus();
			long score_Html = response.getScore();
			if (ststus == 1) {
				Toast.makeText(context, "恭喜您获得" + score_Html + "e币", Toast.LENGTH_LONG).show();
			} else if (ststus == 0 || ststus == 2) {
				Toast.makeText(context, "本游戏你已经分享过了，请选择其他精彩游戏！", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "本游戏你已经分享过了，请选择其他精彩游戏！", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * banner积分
	 * 
	 * @param score
	 * @param banner_name
	 * @param channel
	 * @param ename
	 */
	public static void AddBannerjif(int score, String banner_name,
			String channel, String ename) {
		// The signature inputs match Addjif, while urladdBannerjif also carries banner_name;
		// status 3 means clicks came too close together, and status 4 means the daily limit was
		// reached.
		String imim = SharePerUtils.getString(context, "imei", "");// imei码
		String aid = Utils.getAid();
		String appkey = Utils.getkey();
		String key = "YOUR_SIGN_KEY";
		long lo = System.currentTimeMillis();
		StringBuilder str = new StringBuilder(String.valueOf(lo));
		str.append(channel).append(ename).append(imim).append(key);
		String data = Md5Util.md5(str.toString());
		String url = HttpAddress.urladdBannerjif(channel, imim, aid, appkey,
				score, ename, lo, data, banner_name);
		HttpParse hp = new HttpParse(context);
		try {
			Jf_AdmobEntity response = hp.getadmob(url).get(0);
			int ststus = response.getStatus();
			long score_lomark = response.getScore();
			if (ststus == 1) {
				Toast.makeText(context, "恭喜您获得" + score_lomark + "e币", Toast.LENGTH_LONG).show();
			} else if (ststus == 3) {
				Toast.makeText(context, "两次点击的时间间隔太短，请稍后重试", Toast.LENGTH_LONG).show();
			} else if (ststus == 4) {
				Toast.makeText(context, "你今天的点击次数已经达到上限，请明天再试！", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void countBannerjif(int score, String banner_name,
			String channel, String ename) {
		// Builds and sends a request signed like AddBannerjif through HttpAddress.countBannerjif,
		// but reads status and score only to provoke exceptions on an empty or malformed reply;
		// nothing is shown or returned.
		String imim = SharePerUtils.getString(context, "imei", "");// imei码
		String aid = Utils.getAid();
		String appkey = Utils.getkey();
		String key = "YOUR_SIGN_KEY";
		long lo = System.currentTimeMillis();
		StringBuilder str = new StringBuilder(String.valueOf(lo));
		str.append(channel).append(ename).append(imim).append(key);
		String data = Md5Util.md5(str.toString());
		String url = HttpAddress.countBannerjif(channel, imim, aid, appkey,
				score, ename, lo, data, banner_name);
		HttpParse hp = new HttpParse(context);
		try {
			Jf_AdmobEntity response = hp.getadmob(url).get(0);
			response.getStatus();
			// longValue() on a null score throws NullPointerException, which the catch below logs.
			response.getScore().longValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 乐点积分统计
	 * 
	 * @param score
	 * @param banner_name
	 * @param channel
	 * @param ename
	 */
	public static void AddLeDianjif(int score, String banner_name,
			String channel, String ename) {
		String imim = SharePerUtils.getString(context, "imei", "");// imei码
		String aid = Utils.getAid();
		String appkey = Utils.getkey();
		String key = "YOUR_SIGN_KEY";
		long lo = System.currentTimeMillis();
		StringBuilder str = new StringBuilder(String.valueOf(lo));
		str.append(channel).append(ename).append(imim).append(key);
		String data = Md5Util.md5(str.toString());
		// Uses the same URL builder as AddBannerjif, so the two differ only in how they word
		// status 3.
		String url = HttpAddress.urladdBannerjif(channel, imim, aid, appkey,
				score, ename, lo, data, banner_name);
		HttpParse hp = new HttpParse(context);
		try {
			Jf_AdmobEntity response = hp.getadmob(url).get(0);
			int ststus = response.getStatus();
			long score_lomark = response.getScore();
			if (ststus == 1) {
				Toast.makeText(context, "恭喜您获得" + score_lomark + "e币", Toast.LENGTH_LONG).show();
			} else if (ststus == 3) {
				Toast.makeText(context, "此广告已点击过，试试其他的！", Toast.LENGTH_LONG).show();
			} else if (ststus == 4) {
				Toast.makeText(context, "你今天的点击次数已经达到上限，请明天再试！", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * 游戏内部点击请求
	 */
	public static int Addjifyouxi(int score, String channel, String ename) {
		String imim = SharePerUtils.getString(context, "imei", "");// imei码
		String aid = Utils.getAid();
		String appkey = Utils.getkey();
		String key = "YOUR_SIGN_KEY";
		long lo = System.currentTimeMillis();
		StringBuilder str = new StringBuilder(String.valueOf(lo));
		// The key comes second here: millis, key, channel, ename, imei, in contrast to the order
		// Addjif uses; reordering the parts changes the MD5 result.
		str.append(key).append(channel).append(ename).append(imim);
		String data = Md5Util.md5(str.toString());
		String url = HttpAddress.urladdyouxi(channel, imim, aid, appkey, score,
				ename, lo, data);
		HttpParse hp = new HttpParse(context);
		// Starts at 0 so that any failure returns 0, which callers cannot tell apart from a reply
		// whose status is 0.
		int ststus = 0;
		try {
			ststus = hp.getadmob(url).get(0).getStatus();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ststus;
	}

	/**
	 * The user name is read on the calling thread and captured as final; the request itself runs
	 * on a new background thread, and its reply is discarded.
	 */
	public static void share(String name) {
		final String yname = SharePerUtils.getString(context, "userName", "");
		new Thread() {
			public void run() {
				String url = HttpAddress.urlshare(yname);
				HttpParse hp = new HttpParse(context);
				hp.sharerr(url);
			}

		}.start();
	}
	
	/**
	 * 广告联盟分享奖励
	 * @param score
	 * @param channel
	 */
	public static void jifMessageyoumi(int score, String channel) {
		// The user name is read from preferences, while the device value comes from Utils.getImei
		// instead of the stored "imei" preference.
		String ename = SharePerUtils.getString(context, "userName", "");
		String imim = Utils.getImei(context);
		String aid = Utils.getAid();
		String appkey = Utils.getkey();
		String key = "YOUR_SIGN_KEY";
		long lo = System.currentTimeMillis();
		StringBuilder str = new StringBuilder(String.valueOf(lo));
		// Follows the same key-second ordering as Addjifyouxi, because both requests go through
		// HttpAddress.urladdyouxi.
		str.append(key).append(channel).append(ename).append(imim);
		String data = Md5Util.md5(str.toString());
		String url = HttpAddress.urladdyouxi(channel, imim, aid, appkey, score,
				ename, lo, data);
		HttpParse hp = new HttpParse(context);
		try {
			// A successful reply is read only to trigger exceptions on bad data; nothing is shown
			// on success.
			hp.getadmob(url).get(0).getStatus();
		} catch (Exception e) {
			// The Toast is posted to the main looper so that it is created on the UI thread
			// whichever thread this method runs on.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					Toast.makeText(context, "十分钟之内不能重复点击！！", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
