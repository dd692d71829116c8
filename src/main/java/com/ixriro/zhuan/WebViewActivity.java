/*
 * Shows the web page given by the path extra and tracks how long it stays open. Once enough
 * minutes add up in one day, it requests an award of 500 through HttpParse. onCreate records the
 * start time in st, and getMinutend at onDestroy adds the whole minutes since then to a daily
 * total kept in the sjd preferences. At 59 minutes or more it starts getji, whose returned status
 * goes to handler for a toast. TelMessage sends a separate report built from the user name and
 * IMEI when the page opens.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WebViewActivity extends BaseActivity {

	WebView webView;
	long  st, en;
	//判断
	int flag = 0;
	/**
	 * arg1 carries the status returned by Addjifyouxi; only a status of 1 shows the congratulation
	 * toast.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			if(msg.arg1 == 1 ){
				Toast.makeText(WebViewActivity.this, "恭喜获得500e币", 2000).show();
				
			}
			
				}
			
		
	};
		Runnable getji = new Runnable(){

			@Override
			public void run() {
				// Gives this worker thread its own Looper; each reward run starts on a fresh
				// Thread, so prepare is called once per thread.
				Looper.prepare();
				SharedPreferences sp2 = getSharedPreferences("zz", Context.MODE_APPEND);
				String ename = sp2.getString("name", "");
				// The user name comes from the zz preferences and falls back to the stored
				// userName when empty.
				if(ename.equals("") || ename == null){
					ename = SharePerUtils.getString(WebViewActivity.this, "userName", "");
				}
				
				Utils.getImei(WebViewActivity.this);
				int st_status=new HttpParse(WebViewActivity.this).Addjifyouxi(500, "app", ename);
			
				
				
				Message msg = new Message();
				msg.arg1 = st_status;
				handler.sendMessage(msg);
				
			}
			
			
		};

	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		getMinutend("start");   //记录开始时间
		
		
		TelMessage();
		
		
		Toast  toast = Toast.makeText(getApplicationContext(), "页面正在加载，请稍后...",Toast.LENGTH_SHORT);
		   toast.setGravity(Gravity.CENTER, 0, 0);
		   toast.show();
	     
		String path = getIntent().getStringExtra("path");
		
		webView = (WebView) findViewById(R.id.webview);
		
		webView.loadUrl(path);
		
		// JavaScript is enabled for every page except one fixed address, and one other fixed
		// address also gets plugins, pop-up windows, file access and wide-viewport layout.
		if(path.equals("http://duokoo.baidu.com/novel/?from=1009582a")){
			webView.getSettings().setJavaScriptEnabled(false);
		}else{
			webView.getSettings().setJavaScriptEnabled(true); 
		}
		
		/****
		 * 根据不同的url地址需要js，一般每次都需要分析判断
		 */
		if(path.equals("http://v.m.hao123.com")){
			 webView.getSettings().setJavaScriptEnabled(true);
			 webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			 webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			 webView.getSettings().setAllowFileAccess(true);
			 webView.getSettings().setDefaultTextEncodingName("UTF-8");
			 webView.getSettings().setLoadWithOverviewMode(true);
			 webView.getSettings().setUseWideViewPort(true);
			 
			 
			 webView.setVisibility(View.VISIBLE);
	         webView.setWebChromeClient(new WebChromeClient()
	         {}
	 );
			
		}
		
		
		
		//重写WebViewClient类中的shouldOverrideUrlLoading方法，并返回ture
		webView.setWebViewClient(new WebViewClient(){
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Every followed link loads in this same WebView with JavaScript switched on,
					// even on the page where it started off.
					view.getSettings().setJavaScriptEnabled(true); 
					view.loadUrl(url);
					return true;
					
			}
			
		});
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and finishes the activity only when no history is
		// left.
		if((keyCode==KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
			webView.goBack();
			return true;
		}else if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
			
	
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void setContentView() {

	}

	@Override
	public void initViews() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {

	}
	private void getMinutend(String cha){
		//当天时间比较
		Date d2 = new Date();
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		 String dateNowStr2 = sdf2.format(d2);
		 //数据读取，获取时间
			SharedPreferences  sp3= getSharedPreferences("sjd", Context.MODE_PRIVATE);
			String day = sp3.getString("dd", "");
			//时间比较，相同则添加，不同则清空
			if(!dateNowStr2.equals(day) && !day.equals("")){
				SharedPreferences sp = getSharedPreferences("sjd", Context.MODE_PRIVATE);
	            SharedPreferences.Editor ed = sp.edit();
	            ed.clear();
	    		ed.commit();
			}
		
		 
		 long ss = System.currentTimeMillis();
		if(cha.equals("start")){
			st = ss;
			
		}else if(cha.equals("end")){
			
			// The session length is truncated to whole minutes; for example, 150,000 ms gives 2,
			// and any session under a minute adds 0.
			en = ss;
			//得到运行了多久
			long diff = ( en - st ) / 1000/60;
			//获得之前的时间
			SharedPreferences  sp2 = getSharedPreferences("sjd", Context.MODE_PRIVATE);
			long sta = sp2.getLong("ssd", 0);
			//加起来
			long z = sta + diff;
			// For example, 57 saved minutes plus a 3-minute session gives 60, which starts the
			// reward thread and stores 0 as the new total.
			if(z >=59){
				//给服务器添加分数
				new Thread(getji){
				}.start();
				z = 0;
				
			}
			//日期保存
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 String dateNowStr = sdf.format(d);
			 SharedPreferences  sp = getSharedPreferences("sjd", Context.MODE_PRIVATE);
	            SharedPreferences.Editor ed = sp.edit();
	            ed.putLong("ssd", z);
	    			ed.putString("dd", dateNowStr);
	    			ed.commit();
		}
		
		
	}
	
	private void TelMessage() {
		 final Thread mytherd=new Thread(new Runnable() {
				
				@Override
				public void run() {
					Looper.prepare();
					String url ="";
					
					SharedPreferences sp2 = getSharedPreferences("zz", Context.MODE_APPEND);
					String ename = sp2.getString("name", "");
					if(ename.equals("") || ename == null){
						ename = SharePerUtils.getString(WebViewActivity.this, "userName", "");
					}
				
					String imis= Utils.getImei(WebViewActivity.this);
					new HttpParse(WebViewActivity.this);
                  // The report URL is built from the user name and the IMEI and passed to
                  // HttpParse.sharerr on this worker thread.
                  url = HttpAddress.urlcomeapp(ename, imis);
                  HttpParse.sharerr(url);

				}
			}){};
			mytherd.start();

		
	}
	/**
	 * Closing the page records its end time and adds the session to the daily total before the
	 * activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		//数据增加
		getMinutend("end");
		
		super.onDestroy();
	}

}
