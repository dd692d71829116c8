/*
 * Shows a page of sixteen ad banners with a 60-second countdown, and reports points and ad clicks
 * to the server under the stored user name. onCreate loads the IMEI, the user name and the three
 * Baidu ids, then initView fetches the server time and posts initAdView one second later, which
 * builds the banners and fills them through initAd. onResume restarts the countdown from runTime
 * and checks how long the user stayed away after a timed ad click. onStop pauses the countdown,
 * and onDestroy quits the award threads' loopers and clears the banners.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.entity.Rich;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.AdUtils;
import com.ixriro.zhuan.util.DpUtils;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.ixriro.zhuan.view.AdLinerlayout;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class Ad_newLekanActivity extends Activity implements View.OnClickListener,
		AdLinerlayout.AdOnclickListener {
	
	private LinearLayout lekan_back;
	private long clickTime=0;//点击广告条记录的时间
	private long resumeTime=0;//恢复广告条时记录的时间
	private TextView ad_time;
	private TextView time2;
	private boolean isTime=true;
	private TimeCount time;
	/**
	 * Copied from runTime in onResume and onStop; TimeCount itself only reads runTime.
	 */
	private long countTime=0;//用于记录倒计时的起始毫秒数
	/**
	 * Starts at 60000 ms, is updated on every tick and becomes 0 when the countdown ends, which
	 * stops onResume from starting it again.
	 */
	private long runTime=60000;//用于记录剩余的倒计时毫秒数
	private String imei;
	private LinearLayout all_ll;


	/**
	 * Channel of the last timed click, sent by onResume when the stay is long enough and then
	 * reset to empty.
	 */
	private String channel="";
	
	
	private String name;//用户名
	/** the award threads' loopers, which keep their toasts showing until onDestroy quits them */
	private final List<Looper> loopers = new CopyOnWriteArrayList<Looper>();
	
	private String nk1;
	private String nk2;
	private String nk3;
	
	
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) { 
	  super.onCreate(savedInstanceState);
	  requestWindowFeature(Window.FEATURE_NO_TITLE);  
	  setContentView(R.layout.activity_adlekan);
	  imei = Utils.getImei(this);
	  name=SharePerUtils.getString(this, "userName", "");
	  
	  // The three ids under the "bdid" preferences feed the three Baidu banners in initAd (ad_0,
	  // ad_6, ad_10).
	  nk1=SharePerUtils.getKeyString(this, "bdid", "nk1", "");
	  nk2=SharePerUtils.getKeyString(this, "bdid", "nk2", "");
	  nk3=SharePerUtils.getKeyString(this, "bdid", "nk3", "");
	  
	  
	  
	  initView();
	 }
	 
	 private void initView(){
		 TextView tv = (TextView) findViewById(R.id.lekan_title1); 
		 tv.setText("新乐看");
		 ad_time = (TextView) findViewById(R.id.ad_time);
		 lekan_back = (LinearLayout) findViewById(R.id.lekan_back);
		 time2 = (TextView) findViewById(R.id.lekan_time);
		 getTime();
		 lekan_back.setOnClickListener(this);
		 // mHandler runs on the main thread, so initAdView touches the views safely; onDestroy
		 // removes this callback if the page closes within the first second.
		 mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					initAdView();
					
				}
			}, 1000);
	 }
	 
	 private void getTime(){
			new Thread(){
				public void run() {
					 // OkHttpUtil.enqueue already returns at once, so the extra thread only makes
					 // the enqueue call itself; both callbacks switch back with runOnUiThread
					 // before touching time2.
					 Request request = new Request.Builder().url("http://www.app-server.example/ipController/getTime?").build();
			 		    OkHttpUtil.enqueue(request, new Callback() {
			 	 
			 			@Override
			 			public void onFailure(Request arg0, IOException arg1) {
			 				
			 				 // On a network failure only the local date is shown, without the IMEI
			 				 // line that the other paths add.
			 				 runOnUiThread(new Runnable() {
			 					
			 					@Override
			 					public void run() {
			 						try {
										
			 							String today = Utils.getToday();
			 							time2.setText(today);
									} catch (Exception e) {
										e.printStackTrace();
									}
			 					}
			 				});
			 				
			 			}
			 
			 			@Override
			 			public void onResponse(Response arg0) throws IOException {
			 				try {
			 					
			 					Gson gson = new Gson();
			 					// A missing body, time or status throws here. The catch below prints
			 					// it and shows today's date instead.
			 					Rich rich = gson.fromJson(arg0.body().charStream(), Rich.class);
			 					final String string = rich.getTime();
			 					if (rich.getStatus().equals("ok")) {
			 						runOnUiThread(new Runnable() {
			 							
			 							@Override
			 							public void run() {
			 								time2.setText(string+"\n"+imei);
			 								
			 								
			 								
			 							}
			 						});
			 						
			 						
			 					}else{
			 						runOnUiThread(new Runnable() {
			 							
			 							@Override
			 							public void run() {
			 								
			 								String today = Utils.getToday();
			 								time2.setText(today+"\n"+imei);
			 							}
			 						});
			 						
			 					}
			 					
			 					
								
							} catch (Exception e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										time2.setText(Utils.getToday()+"\n"+imei);
									}
								});
							} finally {
								// Runs on success and on every exception, so the response body is
								// closed once whatever the status.
								arg0.body().close();
							}
			 				
			 			}
			 		});
				};
			}.start();
		}
	 /**
	  * 广告条
	  */

	 private AdLinerlayout ad_0;
	 private AdLinerlayout ad_1;
	 private AdLinerlayout ad_2;
	 private AdLinerlayout ad_3;
	 private AdLinerlayout ad_4;
	 private AdLinerlayout ad_5;
	 private AdLinerlayout ad_6;
	 private AdLinerlayout ad_7;
	 private AdLinerlayout ad_8;
	 private AdLinerlayout ad_9;
	 private AdLinerlayout ad_10;
	 private AdLinerlayout ad_11;
	 private AdLinerlayout ad_12;
	 private AdLinerlayout ad_13;
	 private AdLinerlayout ad_14;
	 private AdLinerlayout ad_15;


	 private boolean isOE = true;// 机率问题开关
	 
	 
	 
	 private void   initAdView(){
			// Drawn once per page build; it picks which of the two click tables in adClick is used
			// for this visit.
			isOE=isOddEven();
			all_ll = (LinearLayout) findViewById(R.id.all_ll);
			// The third argument is the banner's index, 0 to 15.
			ad_0 = new AdLinerlayout(this, this,0);

			ad_1 = new AdLinerlayout(this, this,1);
			
			
			ad_2 = new AdLinerlayout(this, this,2);
			
			ad_3 = new AdLinerlayout(this, this,3);
			
			
			ad_4 = new AdLinerlayout(this, this,4);
			
			ad_5 = new AdLinerlayout(this, this,5);
			
			
			ad_6 = new AdLinerlayout(this, this,6);
			
			ad_7 = new AdLinerlayout(this, this,7);
			
			ad_8 =  new AdLinerlayout(this, this,8);
			
			ad_9 =  new AdLinerlayout(this, this,9);
			
			ad_10=  new AdLinerlayout(this, this,10);
			
			ad_11=  new AdLinerlayout(this, this,11);
			
			ad_12=  new AdLinerlayout(this, this,12);
			
			ad_13=  new AdLinerlayout(this, this,13);
			
			ad_14=  new AdLinerlayout(this, this,14);
			
			ad_15=  new AdLinerlayout(this, this,15);

			
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 0.1 dp height leaves ad_5 almost invisible while still in the layout.
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DpUtils.dip2px(this, 0.1f));
			ad_0.setLayoutParams(lp1);
			ad_1.setLayoutParams(lp1);
			ad_2.setLayoutParams(lp1);
			ad_3.setLayoutParams(lp1);
			ad_4.setLayoutParams(lp1);
			ad_5.setLayoutParams(lp2);
			ad_6.setLayoutParams(lp1);
			ad_7.setLayoutParams(lp1);
			ad_8.setLayoutParams(lp1);
			ad_9.setLayoutParams(lp1);
			ad_10.setLayoutParams(lp1);
			ad_11.setLayoutParams(lp1);
			ad_12.setLayoutParams(lp1);
			ad_13.setLayoutParams(lp1);
			ad_14.setLayoutParams(lp1);
			ad_15.setLayoutParams(lp1);

			all_ll.addView(ad_0, 0);
			all_ll.addView(ad_1, 1);
			all_ll.addView(ad_2, 2);
			all_ll.addView(ad_3, 3);
			// ad_5 goes in slot 4 and ad_4 in slot 5, so the screen order differs from the field
			// order.
			all_ll.addView(ad_5, 4);

			all_ll.addView(ad_4, 5);
			all_ll.addView(ad_6, 6);
			all_ll.addView(ad_7, 7);
			all_ll.addView(ad_8, 8);

			all_ll.addView(ad_9, 9);
			
			all_ll.addView(ad_10, 10);
			all_ll.addView(ad_11, 11);
			all_ll.addView(ad_12, 12);
			all_ll.addView(ad_13, 13);
			all_ll.addView(ad_14, 14);
			all_ll.addView(ad_15, 15);
			
			
			initAd();
		
	 } 
	 


	 @Override
	 protected void onResume() {
	 super.onResume();
	 // Because isTime is set true just above, the check below always passes on resume.
	 isTime=true;
	 
	 if (isTime) {
			// runTime is 0 only after onFinish, so a finished countdown is never restarted; any
			// running timer is cancelled first so two never tick at once.
			if (runTime!=0) {
				countTime=runTime;//从剩余的时间继续倒计时
				if (time!=null) {
					time.cancel();
				}
				time=new TimeCount(countTime, 1000);
				time.start();
			}
		}
	 
	 
	 resumeTime=System.currentTimeMillis();
	 
	 
	 
	 if (clickTime!=0) {
			// clickTime was set when a timed banner was clicked, so a negative difference beyond
			// -5000 means the user came back more than 5 seconds later; for example a click at
			// 10000 ms and a resume at 16000 ms gives -6000 and earns the click points.
			if ((clickTime-resumeTime)<-5000) {//要超过5秒
				addBnnerPiont(channel);
				channel="";
				clickTime=0;
				
			}else{
				Toast.makeText(this, "停留时间不足5秒,获取不到点击积分", Toast.LENGTH_SHORT).show();
				channel="";
				clickTime=0;
			}
		}
	 
	 }
	 
	 
	 
	 private void initAd(){
		 
		 //百度
		 AdUtils.baiduBanner(this, nk1, ad_0);
		 //广点通
		 AdUtils.gdtBanner(this, ad_1,1);
		 //众卡
		 AdUtils.zkBanner(this, ad_2);
		 
		 //讯飞
		 AdUtils.xunfeiBanner(this, ad_15);
		 
		 //adview 旧
		 AdUtils.adviewOldBanner(this, ad_4);
		 
		 //广点通看点
		 AdUtils.gdtKanBanner(this, ad_5,5);
		 
		 //百度
		 AdUtils.baiduBanner(this, nk2, ad_6);
		 
		 //安沃
		 AdUtils.anwoBanner(this, ad_7);
		 
		 //安沃代码
		 AdUtils.anwo1Banner(this, ad_3);
		 
		 //广点通
		 AdUtils.gdtBanner(this, ad_8,3);
		 
		 //首盟
		 AdUtils.smBanner(this, ad_9);
		 
		 //百度
		 AdUtils.baiduBanner(this, nk3, ad_10);
		 
		 //adview
		 AdUtils.adviewNewBanner(this, ad_11);
		 
		 //wanpu
		 AdUtils.wpBanner(this, ad_12);
		 
		 //聚友
		 AdUtils.juyouBanner(this, ad_13);
		 
		 //赫罗
		 AdUtils.heroBanner(this, ad_14);
		 
	 }
	 
	 /**
	  * Has no message handling; it is used only for the delayed initAdView post and cleared in
	  * onDestroy.
	  */
	 private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			};
		};
		//用于记录这个积分的记录
		public  void addPiont(){
			
			// Without a saved user name no points are sent; the same check guards the two methods
			// below.
			if (name ==null || "".equals(name)) {
				return;
			}
			
			new Thread(){

				@Override
				public void run() {
					// Each call gets its own thread with a looper, registered in loopers;
					// Looper.loop blocks until onDestroy quits it.
					Looper.prepare();
					loopers.add(Looper.myLooper());
					new HttpParse(Ad_newLekanActivity.this);
					HttpParse.Addjif(11, "newlekan", name);
					Looper.loop();
					
				}
				
			}.start();
		}
		//用于记录这个积分的记录
				public  void addBnnerPiont(final String channel){
					
					if (name ==null || "".equals(name)) {
						return;
					}
					new Thread(){

						@Override
						public void run() {
							Looper.prepare();
							loopers.add(Looper.myLooper());
							new HttpParse(Ad_newLekanActivity.this);
							HttpParse.AddBannerjif(11, channel,"newlekanclick", name);
							Looper.loop();
							
						}
						
					}.start();
				}
				
				
				/**
				 * Reports every banner click, whether or not that click can later earn points
				 * through onResume.
				 */
				public  void clickBnner(final String channel){
					
					if (name ==null || "".equals(name)) {
						return;
					}
					new Thread(){

						@Override
						public void run() {
							Looper.prepare();
							loopers.add(Looper.myLooper());
							new HttpParse(Ad_newLekanActivity.this);
							HttpParse.countBannerjif(11, channel,"newlekanclick", name);
							Looper.loop();
							
						}
						
					}.start();
				}
	 
	 
	 @Override
	 public void adClick(int type) {
	 
	 
	 
	 // Setting clickTime to the current time makes the click eligible for the 5-second check in
	 // onResume, while 0 makes it count only as a click. The two tables differ only for types 0,
	 // 4, 6 and 9, which are timed in exactly one of them; a type outside 0 to 14 matches no case
	 // and records nothing.
	 if (isOE) {
	 switch (type) {
	 
	 case 0:
		clickTime=System.currentTimeMillis();  
		channel="baidu";
		clickBnner(channel);
	 break;
	 case 1:
		 clickTime=System.currentTimeMillis();
		 channel="gdt";
			clickBnner(channel);		 
	 break;
	 case 2:
	 clickTime=0;//不能加
	 channel="zk";
	 clickBnner(channel);
	
	 break;
	case 3:
		clickTime=System.currentTimeMillis();
		 channel="xunfei";
			clickBnner(channel);	
		
	break;
	case 4:
		clickTime=System.currentTimeMillis();
		channel="adview";
		clickBnner(channel);
	
	break;
	case 5:
		clickTime=System.currentTimeMillis();
		channel="gdt";
		clickBnner(channel);
	
	break;
	case 6:
		clickTime=0;
		channel="baidu";
		clickBnner(channel);
	
	break;
	case 7:
		clickTime=0;//不能加
		channel="anwo";
		clickBnner(channel);
	
	break;
	case 8:
		clickTime=System.currentTimeMillis();
		channel="gdt";
		clickBnner(channel);
	
	break;
	case 9:
		clickTime=0;//不能加
		channel="sm";
		clickBnner(channel);
	
	break;
	case 10:
		clickTime=System.currentTimeMillis();
		channel="baidu";
		clickBnner(channel);
	
	break;
	case 11:
		clickTime=0;//不能加
		channel="adview";
		clickBnner(channel);
	
	break;
	case 12:
		clickTime=0;//不能加
		channel="wanpu";
		clickBnner(channel);
	
	break;
	case 13:
		clickTime=0;//不能加
		channel="juyou";
		clickBnner(channel);
	
	break;
	case 14:
		clickTime=0;//不能加
		channel="hero";
		clickBnner(channel);
	
	break;
	 
	default:
	 
	 break;
	}// switch
	 
	 }else{
		 switch (type) {
		 
	 
	 case 0:
		clickTime=0;
		channel="baidu";
		clickBnner(channel);
		 
	 break;
	 case 1:
		 clickTime=System.currentTimeMillis();
		 channel="gdt";
			clickBnner(channel);
		
	 break;
	 case 2:
	 clickTime=0;//不能加
	 channel="zk";
	 clickBnner(channel);
	
	 break;
	case 3:
		clickTime=System.currentTimeMillis();
		 channel="xunfei";
			clickBnner(channel);
	   
	break;
	case 4:
		clickTime=0;
		channel="adview";
		clickBnner(channel);
	 
	break;
	case 5:
		clickTime=System.currentTimeMillis();
		channel="gdt";
		clickBnner(channel);

	break;
	case 6:
		clickTime=System.currentTimeMillis();
		channel="baidu";
		clickBnner(channel);
	
	break;
	case 7:
		clickTime=0;//不能加
		channel="anwo";
		clickBnner(channel);
	
	break;
	case 8:
		clickTime=System.currentTimeMillis();
		channel="gdt";
		clickBnner(channel);
		
	break;
	case 9:
		clickTime=System.currentTimeMillis();
		channel="sm";
		clickBnner(channel);
	
	break;
	case 10:
		clickTime=System.currentTimeMillis();
		channel="baidu";
		clickBnner(channel);
		
	break;
	case 11:
		clickTime=0;//不能加
		channel="adview";
		clickBnner(channel);
	
	break;
	case 12:
		clickTime=0;//不能加
		channel="wanpu";
		clickBnner(channel);
	
	break;
	case 13:
		clickTime=0;//不能加
		channel="juyou";
		clickBnner(channel);
	
	break;
	case 14:
		clickTime=0;//不能加
		channel="hero";
		clickBnner(channel);
	
	break;
		 
	default:
	 
	 break;
	}// switch
	 
	 
	 }
	 
	 

	 
	 }
	 
	 @Override
	 protected void onStop() {
	 super.onStop();
	 isTime=false;
	 // time is set on the first onResume, since runTime starts at 60000, so it is not null here in
	 // the normal lifecycle.
	 time.cancel();//停止倒计时
	 countTime=runTime;//再记录一次剩余时间
	 // Together with clickTime, this decides in the next onResume whether a pending click has
	 // waited more than 5 seconds.
	 resumeTime=0;//恢复时间也要归零
	 }
	
	 
	 
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		// Quitting each looper lets the award threads started by the three report methods end.
		for (Looper looper : loopers) {
			looper.quit();
		}
		mHandler.removeCallbacksAndMessages(null);
		// 广告条在延迟1秒后才创建,提前退出时尚未初始化
		if (ad_0 == null) {
			return;
		}
		ad_0.removeAllViews();
		ad_1.removeAllViews();
		ad_2.removeAllViews();
		ad_3.removeAllViews();
		ad_4.removeAllViews();
		ad_5.removeAllViews();
		ad_6.removeAllViews();
		ad_7.removeAllViews();
		ad_8.removeAllViews();
		ad_9.removeAllViews();
		ad_10.removeAllViews();
		ad_11.removeAllViews();
		ad_12.removeAllViews();
		ad_13.removeAllViews();
		ad_14.removeAllViews();
		ad_15.removeAllViews();
	}
	 
	
	private boolean isOddEven() {
		Random random = new Random();
		// nextInt(10) returns 0 to 9, and five of those ten values are even, so each table in
		// adClick is picked half the time.
		int x = random.nextInt(10);
		if (x % 2 == 0) {
			return true;
		}
		return false;
	}
	 /**
		 * 定义时间类
		 */
		class TimeCount extends CountDownTimer{

			public TimeCount(long millisInFuture, long countDownInterval) {
				
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {//计时完毕时触发
				
				
				// The countdown text is hidden and the viewing points are requested once; setting
				// runTime to 0 keeps onResume from starting a new timer.
				ad_time.setVisibility(View.GONE);
				addPiont();
				runTime=0;
				
			}
             //计时过程显示
			@Override
			public void onTick(long millisUntilFinished) {
				
				runTime=millisUntilFinished;
				
				if (isTime) {
					// Shown in whole seconds, rounded down, so 59400 ms remaining displays as 59;
					// runTime is stored even when the text is not updated.
					ad_time.setText(String.valueOf(runTime/1000));
				}
				
			}
		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lekan_back:
				finish();
				break;
			default:
				break;
			}
			
		}
	 
}
