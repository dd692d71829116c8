/*
 * Builds log records as JSON and sends them, along with ad reports, to remote servers over two
 * HTTP stacks. sendLog adds app and device fields from Util to the log record on the calling
 * thread. A new thread then encrypts it with Util.encryptInternal, hex-encodes it and passes it to
 * sendLogHTTPRequest. That method posts it through sendRequestJson to the log URL that
 * URLUtils.getURLList returns. The other senders post plain form pairs, fire GET reports or post a
 * requestJson form and return the reply. The v/d/i/w/e wrappers forward to android.util.Log only
 * when the matching constant flag is set.
 */
package com.jalbedor.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: LogUtils
 * @Description: 数据统计工具类
 *
 */
public class LogUtils {

	/**
	 * The level flags are compile-time constants, all true here, so each wrapper at the end of the
	 * class always forwards to Log; setting one to false silences that level everywhere.
	 */
	public static final boolean WDBG = true;
	public static final boolean VDBG = true;
	public static final boolean IDBG = true;
	public static final boolean DDBG = true;
	public static final boolean EDBG = true;

	public static final String ADTAG = "AD_LOG_TAG";
    public static final String LOG_POP_UP_WEB_LOAD_URL = "Pop_Up_Web_Load_URL";
	/**
	 * application初始化、SDK开始初始化
	 */
	public static final String LOG_INIT = "Init";

	/**
	 * 广告条或开屏广告正在初始化
	 */
	public static final String LOG_CLICK_LOADING = "ClickLoding";

	/**
	 * 广告条或开屏广告初始化结束
	 */
	public static final String LOG_CLICK_LOADFINISH = "ClickLoadFinish";

	/**
	 * 点击广告条或开屏广告中的内容，跳转开始
	 */
	public static final String LOG_CLICK = "Click";

	/**
	 * app下载开始
	 */
	public static final String LOG_DOWNLOAD_START = "DownloadStart";

	/**
	 * app下载结束
	 */
	public static final String LOG_DOWNLOAD_FINISHED = "DownloadFinished";

	/**
	 * app安装开始
	 */
	public static final String LOG_INSTALL_START = "InstallStart";

	/**
	 * app安装结束
	 */
	public static final String LOG_INSTALL_FINISHED = "InstallFinished";
	/**
	 * app下载中关闭横幅广告
	 */
	public static final String LOG_CLOSE_BANNER = "close_banner";

	/**
	 * app下载时，取URL跳转
	 */
	public static final String LOG_WEB_LOAD_URL = "Web_Load_URL";

	/**
	 * 生成log详情详细
	 * 
	 * @param lid
	 * @param ADPaction
	 * @param clickType
	 * @param url
	 * @return String
	 */
	public static String buildLogDetail(String lid, String ADPaction, String clickType, String url) {
		// Each of the four arguments is added only when non-empty, for example lid "7" and the
		// rest null gives {"lid":"7"}, and all empty gives "{}"; null is returned only if building
		// the JSON throws.
		JSONObject json = new JSONObject();
		String detail = null;
		try {
			if (!TextUtils.isEmpty(lid))
				json.put("lid", lid);
			if (!TextUtils.isEmpty(ADPaction))
				json.put("ADP", ADPaction);
			if (!TextUtils.isEmpty(clickType))
				json.put("clickType", clickType);
			if (!TextUtils.isEmpty(url))
				json.put("url", url);

			detail = json.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return detail;
	}

	/**
	 * 项目上传log（终端信息等），加密后发送
	 * 
	 * @param context
	 * @param log log类型
	 * @param detail log详情
	 */
	public static void sendLog(Context context, String log, String detail) {
		// Returns without sending anything when there is no context or no log type, since the type
		// is the one mandatory field of the record.
		if (context == null || TextUtils.isEmpty(log))
			return;

		final JSONObject json = new JSONObject();
		try {
			json.put("LogType", log);
			if (!TextUtils.isEmpty(detail)) {
				json.put("LogDetail", detail);
			}
			// 设置扩展字段
			if (!TextUtils.isEmpty(Util.expandDataOne)) {
				json.put("expandDataOne", Util.expandDataOne);
			}
			if (!TextUtils.isEmpty(Util.expandDataTwo)) {
				json.put("expandDataTwo", Util.expandDataTwo);
			}
			// These device and app values are collected on the caller's thread, before the
			// background thread starts; only the encryption and the network call run off it.
			json.put("packagename", Util.getPackageName(context));
			json.put("vCode", Util.getClientVersionCode(context));
			json.put("vName", Util.getClientVersionDescription(context));
			json.put("MAC", Util.getMACAddress(context));
			json.put("IMEI", Util.getIMEI(context));
			json.put("IMSI", Util.getIMSI(context));
			json.put("brand", Util.getDeviceBrand());
			json.put("model", Util.getDeviceModel());
			json.put("manufacturer", Util.getDeviceManufacturer());
			json.put("androidVersion", Util.getVersionString());
			json.put("language", Util.getClientLanguage());
			json.put("resolution", Util.getClientResolution(context));
			json.put("density", Util.getClientDensity(context));
			json.put("netWork", Util.getConnectionType(context));

			// appKey is added only once Util.APP_KEY has been set, so logs sent before that carry
			// no key.
			if (Util.APP_KEY != null) {
				json.put("appKey", Util.APP_KEY);
			}
			// The SDK version is sent as the integer 202, not as a string.
			json.put("sdkVersion", 202);

			// The request goes on a new thread because sendLogHTTPRequest does blocking network
			// I/O; json is final so the thread can read it, and nothing is added to it after
			// start.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The record is turned into UTF-8 bytes and encrypted with a fixed key
						// string. The result is hex-encoded and sent as the requestJson value; any
						// failure here is only printed.
						byte[] encryptByte = Util.encryptInternal("YOUR_KEY", json.toString().getBytes("utf-8"));
						String encryptContent = Util.toHexString(encryptByte);
						LogUtils.sendLogHTTPRequest(context, encryptContent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (JSONException e) {
			// A JSONException from any put stops the method before the thread is started, so
			// nothing is sent for that record.
			e.printStackTrace();
		}

	}

	/**
	 * 发送点击统计的记录
	 * @param context
	 * @param url
	 */
	public static void sendReportHttpRequestForAd(Context context, String url) {

		try {

			// Runs on the caller's thread with 5 s connect and read timeouts; the connection is
			// opened and closed without reading the response, and on Android's main thread the
			// network call is rejected and the exception is only printed.
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);
			conn.connect();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 通过GET请求上报统计
	 * 
	 * @param context
	 * @param url
	 */
	public static void sendReportHttpRequest(Context context, String url) {
		// A new client is made for each call and its connection manager is shut down in finally,
		// so connections are released on both success and failure.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// Both timeouts are 10 s, so a dead server blocks the caller for up to about 10 s to
			// connect plus 10 s per read.
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000); // socket通讯过程中等待数据响应的超时时间
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); // socket连接超时的时间设置
			
			HttpGet httpRequest = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			httpResponse.getStatusLine().getStatusCode();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/***
	 * 发送action
	 */

	public static void sendActionLogByThread(final Context context, final String action, final String detailKey,
			final String detailValue) {
		// Builds two form pairs, action=<action> and <detailKey>=<detailValue>, and posts them on
		// a new thread; any exception, including one from a null context, is dropped without a
		// trace.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					pairs.add(new BasicNameValuePair("action", action));
					pairs.add(new BasicNameValuePair(detailKey, detailValue));
					// The application context is passed on, not the one given, so the post does
					// not depend on the calling component.
					sendLogWithoutDeviceInfo(context.getApplicationContext(), pairs);
				} catch (Exception e) {

				}
			}
		}).start();
	}

	/**
	 * 通过服务器，不加密
	 * 
	 * @param context
	 * @param pairs
	 */
	public static void sendLogWithoutDeviceInfo(Context context, List<NameValuePair> pairs) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000); // socket通讯过程中等待数据响应的超时时间
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); // socket连接超时的时间设置
			// The user agent is the default one, followed by "||" and the app key once it is set,
			// for example "<default UA>||abc".
			String userAgent = Util.getDefaultUserAgentString(context);
			if (Util.APP_KEY != null) {
				userAgent += "||" + Util.APP_KEY;
			}

			HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent); // 设置UA
			// The log URL is looked up again on each call with the current time; with no list or
			// an empty logurl the pairs are dropped silently.
			URLListContent temp = URLUtils.getURLList(context, System.currentTimeMillis());

			if (temp != null && !TextUtils.isEmpty(temp.logurl)) {
				HttpPost post = new HttpPost(temp.logurl);
				// Unlike sendLog, the pairs go as a plain form body, with no device fields and no
				// encryption.
				post.setEntity(new UrlEncodedFormEntity(pairs));
				HttpResponse response = httpClient.execute(post);
				response.getStatusLine().getStatusCode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 通过任意HTTP服务器上传数据
	 * 
	 * @param context
	 * @param url
	 * @param json
	 */
	public static String sendRequestJson(Context context, String url, String json) {
		// Returns "" for any non-200 reply or failure, and the whole body decoded as UTF-8 on a
		// 200, so callers cannot tell an empty 200 body from an error.
		String result = "";
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000); // socket通讯过程中等待数据响应的超时时间
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); // socket连接超时的时间设置
			String userAgent = Util.getDefaultUserAgentString(context);
			if (Util.APP_KEY != null) {
				userAgent += "||" + Util.APP_KEY;
			}
			HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent); // 设置UA

			HttpPost postRequest = new HttpPost(url);
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			// The JSON goes as the single form field requestJson, the same shape
			// sendRequestJsonForAd builds by hand.
			postParameters.add(new BasicNameValuePair("requestJson", json));

			postRequest.setEntity(new UrlEncodedFormEntity(postParameters));
			HttpResponse response = httpClient.execute(postRequest);
			int responseCode = response.getStatusLine().getStatusCode();
			// 接收服务器端返回的输入流
			if (responseCode == 200) {
				BufferedInputStream bis = new BufferedInputStream(response.getEntity().getContent());
				// 从服务器端获取到广告返回数据
				ByteArrayOutputStream byteos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int len;
				// read returns -1 at end of stream, and 0 cannot occur with a 1024-byte buffer, so
				// the loop copies the whole body in chunks of up to 1024 bytes.
				while ((len = bis.read(b)) > 0) {
					byteos.write(b, 0, len);
				}

				byte[] data = byteos.toByteArray();
				result = new String(data, "utf-8");
				byteos.close();
				bis.close();
			}
		} catch (Exception e) {
			System.out.println("网络错误" + e.getMessage());
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	
	/**
	 * 通过任意HTTP服务器上传数据,通过http接口发送
	 * 
	 * @param context
	 * @param url
	 * @param json
	 */
	public static String sendRequestJsonForAd(Context context, String url, String json) {

		// Returns null when the reply is not 200 or anything throws; otherwise it returns the
		// first line of the body.
		System.out.println("url 请求数据的url"+url);
		
		StringBuffer sb  = null;
		HttpURLConnection conn = null;
		try {

			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(5*1000);
			conn.setReadTimeout(5*1000);

			
			// URLEncoder output is pure ASCII, so the character count of dataStr equals the number
			// of bytes written below, which keeps Content-Length consistent with the body.
			String dataStr = "requestJson=" + URLEncoder.encode(json,"UTF-8");
			conn.setUseCaches(false);
			
			
			conn.setRequestProperty("Conent-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length",String.valueOf(dataStr.length()));

			// setDoOutput must be set before getOutputStream. The body is written and closed
			// before getResponseCode sends the request and waits for the reply.
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			os.write(dataStr.getBytes());
			os.close();
			
			
			if (conn.getResponseCode() == 200) {
			
				InputStream inputStream = conn.getInputStream();
				
				
				BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
				sb = new StringBuffer();
				// Only the first line of the body is kept; an empty body gives "" rather than
				// null, because sb already exists.
				String readLine = br.readLine();
				if(readLine != null){
					sb.append(readLine);
				}

				br.close();
			}

		} catch (Exception e) {
			System.out.println("我写的可能也会错在问题"+e.getMessage());
			e.printStackTrace();
		} finally {
			// conn is only non-null once openConnection has succeeded; disconnect then runs on
			// every path.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return sb != null ? sb.toString() : null;
	}
	

	/**
	 * 发送log日志
	 * 
	 * @param context
	 * @param logContent log内容数据
	 */
	public static void sendLogHTTPRequest(Context context, String logContent) {
		// Runs synchronously on the calling thread and discards sendRequestJson's result; sendLog
		// calls it from its background thread.
		URLListContent temp = URLUtils.getURLList(context, System.currentTimeMillis());

		if (temp != null && !TextUtils.isEmpty(temp.logurl)) {
			sendRequestJson(context, temp.logurl, logContent);
		}
	}

	/**
	 * Each wrapper checks its constant flag before calling Log with the same tag and message.
	 */
	public static void v(String tag, String msg) {
		if (VDBG)
			Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (DDBG)
			Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (IDBG)
			Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (WDBG)
			Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (EDBG)
			Log.e(tag, msg);
	}
}
