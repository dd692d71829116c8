/*
 * Builds the query-string fragments of an ad request, such as "&sw=", "&operator=", "&imei=" and
 * "&sign=", from screen, SIM, build and Wi-Fi data. Most static methods read the static context,
 * which only the constructor sets. An AdUrl must therefore be created first, or those calls throw
 * NullPointerException. Each new instance replaces the shared context and telephonyManager. When
 * no device ID is available, a random number is generated and kept in the "Rand" shared
 * preferences for later calls.
 */
package com.admob.zkap.cover.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.dallefen.zkalljar.util.Md5Util;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * 此类主要获得请求包体当中数据，如设备号、屏幕宽高、运营商等等
 * 
 */
public class AdUrl {
	private static TelephonyManager telephonyManager;
	private String IMSI;
	static public Context context;
	static public PackageManager packageManager;
	private static StringBuilder stringBuilder;
	public static String imsi;
	public static boolean hasSD = true;

	public AdUrl(Context context) {
		this.context = context;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		packageManager = context.getPackageManager();
	}

	/**
	 * 时间戳
	 * 
	 * @return
	 */
	public static long Currtime() {
		// Seconds since the epoch from DateToTimestamp, narrowed to int and widened back to long.
		Date time = new Date(System.currentTimeMillis());
		return DateToTimestamp(time).intValue();
	}

	/**
	 * 签名
	 * 
	 * @return
	 */
	public static String getsign() {
		String sime = null;
		String sign = null;
		String getsign = null;
		try {
			// Hashes appkey, the current seconds and stringkey joined with no separators. Any
			// exception leaves the result null.
			sime = HttpUtils.appkey + Currtime() + HttpUtils.stringkey;
			sign = Md5Util.md5(sime);
			getsign = "&sign=" + sign;
		} catch (Exception e) {
		}
		return getsign;
	}

	/**
	 * 获得屏幕宽高
	 * 
	 * @return
	 */
	public static String getWH() {
		String sw = null;
		String sh = null;
		String WH = null;
		WindowManager wm = (WindowManager) context
		        .getSystemService(Context.WINDOW_SERVICE);
		// Example: a 1080 by 1920 display yields "&sw=1080&sh=1920".
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		sw = Integer.toString(width) ;
		sh = Integer.toString(height);
		WH = "&sw="+sw +"&sh="+sh;
		return WH;
	}

	/**
	 * 轮播图宽高
	 * 
	 * @return
	 */
	public static String getDwDh(int mImageViews_w, int mImageViews_h) {
		int dw = mImageViews_w;
		int dh = mImageViews_h;
		// Example: (640, 320) gives "&aw=640&ah=320".
		String mwmh = "&aw="+dw+"&ah="+dh;
		return mwmh;
	}

	/**
	 * 获得运营商名称参数
	 */
	public static String getPhoneTel() {

		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
				String ProvidersName = null;
				if (operator != null) {
					if (operator.equals("46000")||operator.equals("46002")||operator.equals("46007")) {//中国移动
						ProvidersName = "ChinaMobile";
					} else if (operator.equals("46001")) {//中国联通
						ProvidersName = "ChinaUnicom";
					} else if (operator.equals("46003")) {//中国电信
						ProvidersName = "ChinaTelecom";
					}
				}
		
		// A null or unlisted operator code leaves ProvidersName null, and concatenation then sends
		// "&operator=null".
		return "&operator="+ProvidersName;
	}
	public  String isPad() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// 屏幕宽度
		float screenWidth = display.getWidth();
		// 屏幕高度
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Computes the diagonal in inches from pixels divided by dots per inch. For example,
		// 1080×1920 at 420 dpi on both axes gives 2.57² + 4.57² ≈ 27.5, whose root ≈ 5.25, so the
		// result is "&telModel=phone".
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		// 屏幕尺寸
		double screenInches = Math.sqrt(x + y);
		// 不小于6英寸则为Pad
		if (screenInches >= 6.0) {
			return "&telModel=iphone";
		}
		return "&telModel=phone";
	}
	

	/**
	 * 获取运营商信息当地的运营商名字
	 * 
	 * @return
	 */
	public String getProvidersName() {
		String ProvidersName = null;
		// 返回唯一的用户ID;就是这张卡的编号
		IMSI = telephonyManager.getSubscriberId();
		System.out.println(IMSI);
		// Uses the telephonyManager from the latest constructor call. Unlike getPhoneTel, this
		// matches prefixes of the subscriber ID, and an unlisted prefix returns null.
		if (IMSI == null) {
			return ProvidersName;
		}
		// IMSI号前面3位460是国家，紧接着后面2位是运营商
		if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
			ProvidersName = "中国移动";
		} else if (IMSI.startsWith("46001")) {
			ProvidersName = "中国联通";
		} else if (IMSI.startsWith("46003")) {
			ProvidersName = "中国电信";
		}
		return ProvidersName;
	}

	/**
	 * 获取运营商信息
	 * 
	 * @return
	 */
	public static String getPhone_IMSI() {
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		String ProvidersName = null;
		if (operator != null) {
			if (operator.equals("46000")||operator.equals("46002")||operator.equals("46007")) {//中国移动
				// Collapses the three codes on this line into 46000. Returns the bare code without
				// an "&operator=" prefix, or null when nothing matches.
				ProvidersName = "46000";
			} else if (operator.equals("46001")) {//中国联通
				ProvidersName = "46001";
			} else if (operator.equals("46003")) {//中国电信
				ProvidersName = "46003";
			}
		}
		return ProvidersName;
	}

	/**
	 * 获得手机品牌参数
	 * 
	 * @return
	 */
	public String phoneType() {
		// 设备名称，包括一个或多个单词，或用连字符连接的单词
		String type = Build.MODEL;
		// The match is case-sensitive, so a model string without lower-case "samsung" reports
		// "other".
		if (type.contains("samsung"))
			return "&brand=samsung";
		else
			return "&brand=other";
	}

	/**
	 * 获取设备id（手机），取不到时使用保存的或新生成的随机数
	 * 
	 * @return
	 */
	static public String getIMSi() {
		String imsi = null;
		try {
			TelephonyManager telephonemanage = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Falls back in order: device ID, then the saved random number, then a new one that
			// getRandom also saves. Any exception, such as a SecurityException without the
			// phone-state permission, generates and saves a new number, replacing the stored one.
			imsi = telephonemanage.getDeviceId();
			if (imsi != null && !imsi.equals("")) {
				imsi = "&imei="+imsi;
			} else if (readRandom()!= null) {
				imsi = "&imei="+readRandom();
			} else {
				imsi = "&imei="+getRandom();
			}
		} catch (Exception e) {
			 imsi = "&imei="+getRandom();
		}

		return imsi;
	}

	/**
	 * 获得设备厂商
	 * 
	 * @return
	 */
	static public String getActirer() {
		String actirer = Build.MANUFACTURER;
		return actirer;
	}

	/**
	 * 获得系统版本号
	 * 
	 * @return
	 */
	static public String getViser() {
		String model = Build.VERSION.RELEASE;
		System.out.println("model:"+model);
		return model;
	}

	/**
	 * 获得构建ID（Build.ID）
	 * 
	 * @return
	 */
	static public String getAndroidID() {
		Build build = new Build();
		String model = Build.ID;

		return model;
	}

	/**
	 * 获得IpAddrress
	 * 
	 * @return
	 */

	public String getLocalIpAddress() {

		// 获取wifi服务

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String ip = null;
		// 得到IPV4地址
		if (wifiInfo != null) {
			// 得到IP信息
			int ipAddress = wifiInfo.getIpAddress();
			// WifiInfo holds the first octet in the lowest byte, so 0x0101A8C0 becomes
			// 192.168.1.1. A null WifiInfo returns the fixed fallback instead.
			int[] ips = new int[] { ipAddress & 0xFF,
					(ipAddress >> 8) & 0xFF, (ipAddress >> 16) & 0xFF,
					(ipAddress >> 24) & 0xFF };
			ip = new String(ips[0] + "." + ips[1] + "." + ips[2] + "."
					+ ips[3]);
		} else {
			ip = "203.0.113.25";
		}
		return ip;
	}

	/**
	 * 将date转换10位，作为接口时间戳
	 * 
	 * @param time
	 * @return
	 */
	@SuppressWarnings("deprecation")
	static public Integer DateToTimestamp(Date time) {
		Timestamp ts = new Timestamp(time.getTime());
		// Example: 1,700,000,000,123 ms becomes 1700000000, a 10-digit seconds value.
		return (int) (ts.getTime() / 1000);

	}

	/**
	 * 获取以8开头的15位随机数
	 * 
	 */
	static public String getRandom() {
		stringBuilder = new StringBuilder();
		stringBuilder.append("8");
		stringBuilder.append(new StringBuilder(String.valueOf(Math.random() * 1000.0)).toString());

		// Example: Math.random() of 0.4567891234567891 gives "8456.7891234567891", then
		// "84567891234567891" without the dot, cut to "845678912345678". A shorter text, such as
		// from 0.5 ("85000"), makes substring throw StringIndexOutOfBoundsException.
		String imsi = stringBuilder.toString().replace(".", "").substring(0, 15);
		saveRandom(imsi);
		return imsi;
	}

	/**
	 * 保存随机数
	 * 
	 */
	public static void saveRandom(String random) {
		SharedPreferences sp = context.getSharedPreferences("Rand",
				Context.MODE_APPEND);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("random", random);
		// commit writes synchronously, so an immediate readRandom sees the new value.
		ed.commit();
	}

	/**
	 * 读取随机数
	 * 
	 */
	public static String readRandom() {
		SharedPreferences sp = context.getSharedPreferences("Rand",
				Context.MODE_APPEND);
		// Returns null until saveRandom has stored a value.
		String ran = sp.getString("random", null);
		Log.e("info", "ran=="+ran);
		return ran;
	}

}
