/*
 * Shows the detail screen for one sign-in task ad, as a flow from launch data to a server request
 * to a filled-in screen. onCreate reads the ad id, name, logo URL and package name from the
 * launching Intent. It checks the installed-package list to pick the download or open label. When
 * an adId is present, it starts a timer and the detail request. The response arrives in getData,
 * which fills the views, starts the three image loaders, derives downloadUrl and builds the
 * horizontal task list through parse. startDownload and startAPP act on fields set by getData
 * (downloadUrl, dayno, taskFlag), so they depend on a successful getData. onDestroy unregisters
 * the receiver and releases the loaders' bitmaps.
 */
package com.sellevan.michajifen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellevan.adapter.MichaAdapter_tasksign_item;
import com.sellevan.biz.Micha_jifenqiang_tasksign_item_biz;
import com.sellevan.entity.Micha_MyPackageInfo;
import com.sellevan.entity.Micha_item_tasksign_item;
import com.sellevan.myview.Micha_HorizontalListView;
import com.sellevan.utils.Micha_APKLoader;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_check;
import com.sellevan.utils.Micha_downloadImageYaSuo;
import com.sellevan.utils.Micha_downloadImageYaSuo_twoImage;
import com.sellevan.utils.Micha_getPackageName;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Micha_Activity_tasksign_item extends Activity {
			
			 private RelativeLayout backLayout;
			 private ImageView pic1View;
			 private ImageView pic2View;
			 private String logo;
			 private TextView nameView;
			 private TextView statusView;
			 private TextView scoreView;
			 private ImageView logoView;
			 private TextView actionView;
			 private TextView introView;
			 private Micha_HorizontalListView taskListView;
			 private RelativeLayout downloadLayout;
			 TextView timeView;
			 String downloadUrl;
			 String adId;
			 String name;
			 String packageName;
			 /**
			  * Starts as the download label; onCreate switches it to the open-sign-in label when
			  * packageName is installed, and getData compares against the download label to choose
			  * the status text.
			  */
			 String actionText="下载";
			 private String taskFlag;
			 private String dayno;
		
			 private Micha_downloadImageYaSuo logoLoader;
			 private Micha_downloadImageYaSuo_twoImage pic1Loader;
			 private Micha_downloadImageYaSuo_twoImage pic2Loader;
			 
			 /**
			  * Set true by getData on a non-null result and cleared again if parsing fails.
			  */
			 boolean dataLoaded=false;
			 /**
			  * getData makes the scroll view visible only when this is already true at that
			  * moment.
			  */
			 boolean scrollPending=false;
			 
			 ScrollView scrollView;
			 
			 private List myPackages;// 已安装
			
			 private BroadcastReceiver receiver = new TasksignItemReceiver(this);
			 
			 /**
			  * startDownload sets this to 1 on finding a queued task with the same path, and
			  * resets it to 0 on every branch so each call starts from 0.
			  */
			 int inQueue = 0;// 1表示该下载地址已在下载队列中
			 
		 @Override
		 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(Micha_MResource.getIdByName(this, "layout",
					"micha_activity_tasksign_item"));
			scrollView = (ScrollView) findViewById(Micha_MResource.getIdByName(this, "id", "scrollView1"));
			// The content stays hidden until getData runs with scrollPending set.
			scrollView.setVisibility(View.GONE);
			// A snapshot taken once; the install check below and the status text in getData both
			// rest on it.
			myPackages = new Micha_getPackageName(this).getMyPackageList();// 获取手机中所有应用包名
			adId=getIntent().getStringExtra("adId");
			name=getIntent().getStringExtra("name");
			// The logo URL comes from the Intent extra "loge", not from the JSON, and getData
			// later loads it without any base prefix.
			logo=getIntent().getStringExtra("loge");
			packageName=getIntent().getStringExtra("package_name");
			
			backLayout = (RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "back"));
			downloadLayout = (RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "relativeLayout2"));
			
			taskListView=(Micha_HorizontalListView)findViewById(Micha_MResource.getIdByName(this, "id", "listView"));
			
			timeView=(TextView)findViewById(Micha_MResource.getIdByName(this, "id", "textViewTime"));
			nameView=(TextView)findViewById(Micha_MResource.getIdByName(this, "id", "textView1"));
			statusView=(TextView)findViewById(Micha_MResource.getIdByName(this, "id", "textView2"));
			introView=(TextView)findViewById(Micha_MResource.getIdByName(this, "id", "textView12"));
			scoreView=(TextView)findViewById(Micha_MResource.getIdByName(this, "id", "textView4"));
			actionView=(TextView)findViewById(Micha_MResource.getIdByName(this, "id", "textView5"));
			logoView=(ImageView)findViewById(Micha_MResource.getIdByName(this, "id", "imLoge"));
			pic1View=(ImageView)findViewById(Micha_MResource.getIdByName(this, "id", "imageViewTwo1"));
			pic2View=(ImageView)findViewById(Micha_MResource.getIdByName(this, "id", "imageViewTwo2"));
			
			
			
			Micha_setAssetsPic.setAssetsRelativeLayout((RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "relativeLayout2")), "download", this);
			Micha_setAssetsPic.setAssetsRelativeLayout((RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "RLwarning")),"hong", this);
			Micha_setAssetsPic.setAssetsImageView((ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageView3")),"notice", this);
			Micha_setAssetsPic.setAssetsImageView((ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageView5")),"anquanrenzheng", this);
			Micha_setAssetsPic.setAssetsImageView((ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageView1")),"back", this);
		
			backLayout.setOnClickListener(new TasksignItemCloseListener(this));
			downloadLayout.setOnClickListener(new TasksignItemActionListener(this));
			
			// The loop does not stop at the first hit; any match selects the open label. A null
			// packageName never matches, so the download label stays.
			for (int i = 0; i < myPackages.size(); i++) {
				if (((Micha_MyPackageInfo) myPackages.get(i)).getPackageName()
						.equals(packageName)) {
					actionText = "打开签到";
				}
			}
			// Without an adId, no request is sent and the scroll view stays hidden.
			if (adId!=null&&!adId.equals("")) {
				setDialoge();
				// The device id and app id come from two separate preference files and are passed
				// with adId to the detail request.
				SharedPreferences getData = getSharedPreferences("phonecharacteristic", Context.MODE_PRIVATE);
				String deviceid = getData.getString("deviceid", "");
				SharedPreferences getPara = getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE);
				String appId = getPara.getString("appid", "");
				new Micha_jifenqiang_tasksign_item_biz(this, appId, adId, deviceid).execute();// 获取积分墙广告详情数据请求
			}
		
			
			
			// The action string must match what senders broadcast; onDestroy unregisters this same
			// receiver.
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction("action.tasklistsignitem");
			registerReceiver(receiver, mFilter);
			
			
		}
		 
		 
		   /**
			 * 解析返回数据
			 */
			public  static List parse(JSONArray jsonArray) throws JSONException {
				// Builds one bean per array element with five string fields. getString throws on a
				// missing key, so one bad entry fails the whole list and propagates to getData's
				// catch. An empty array gives an empty list.
				List beans = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					Micha_item_tasksign_item bean = new Micha_item_tasksign_item();
					JSONObject jObj = jsonArray.getJSONObject(i);
					bean.setTaskid(jObj.getString("taskid"));
					bean.setDayno(jObj.getString("dayno"));
					bean.setTask_state(jObj.getString("task_state"));
					bean.setScore_show(jObj.getString("score_show"));
					bean.setOpt_description(jObj.getString("opt_description"));
					
					beans.add(bean);
				}
				return beans;
			}	
			
			/**
			 * Fills the screen from the ad detail JSON. Any exception, including a null result or
			 * a missing key, ends up in the catch, which clears dataLoaded, hides the content and
			 * shows a toast.
			 */
			public void getData(String result) {
				 if(result!=null)
				 {
					 dataLoaded=true;
				 }
				 if(scrollPending)
				 {
					 scrollView.setVisibility(View.VISIBLE);
				 }
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Only the not-installed case also sets the action text; for installed
						// apps actionView keeps its layout text.
						if(actionText.equals("下载"))
						{
							actionView.setText("下载");
							statusView.setText("未安装");
						}
						else
						{
							statusView.setText("已安装");
						}
						nameView.setText(name);
						String jianjie=jsonObject.getString("intro");
						introView.setText(jianjie);
						String jifen = jsonObject.getString("task_score_show");// 分数
						// A score of "0" shows nothing. Otherwise the unit from score_showtype is
						// appended, so "10" with unit "分" shows "+10分".
						if (jifen.equals("0")) {
							scoreView.setText("");
						} else {
							SharedPreferences getPara = getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE);
							String score_showtype = getPara.getString("score_showtype", "");
							scoreView.setText("+" + jifen + score_showtype);
						}
						// Kept in fields because sendBroadcast sends dayno and startAPP checks
						// taskFlag.
						dayno = jsonObject.getString("dayno_current");// 第几天
						taskFlag = jsonObject.getString("istask_flag");// 是否是任务（1是，0不是）
						SharedPreferences getPara = getSharedPreferences("micha_BaseData", Context.MODE_PRIVATE);
						String url = getPara.getString("file_url", "");
						
						// Picture paths in the response are relative and are prefixed with the
						// file_url base from preferences.
						String url2 = url + jsonObject.getString("pic1_url");// 图片路径
						pic1Loader = new Micha_downloadImageYaSuo_twoImage(Micha_Activity_tasksign_item.this,pic1View, url2);//下载图片
						
						String url3 = url + jsonObject.getString("pic2_url");// 图片路径
						pic2Loader = new Micha_downloadImageYaSuo_twoImage(Micha_Activity_tasksign_item.this,pic2View, url3);//下载图片
						
						String url4 = jsonObject.getString("download_url");
						// A download_url beginning with "/" is treated as relative: base B plus
						// "/apk/a.apk" gives "B/apk/a.apk". Any other value is used as is. An
						// empty value makes substring throw, which lands in the catch.
						if(url4.substring(0, 1).equals("/"))
							downloadUrl=url + jsonObject.getString("download_url");// 下载路径
						else
							downloadUrl=jsonObject.getString("download_url");
						
						logoLoader = new Micha_downloadImageYaSuo(Micha_Activity_tasksign_item.this,logoView, logo);//下载图片
						
						JSONArray tasklist=jsonObject.getJSONArray("tasklist");//任务列表
						
						List list = parse(tasklist);
					
						// The current day and the parsed list are both handed to the adapter.
						String dayno=this.dayno;
						MichaAdapter_tasksign_item mTasklistAdapter_item = new MichaAdapter_tasksign_item(Micha_Activity_tasksign_item.this, list,dayno);
						taskListView.setAdapter(mTasklistAdapter_item);
					} catch (Exception e) {
						dataLoaded=false;
						scrollView.setVisibility(View.GONE);
						Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				}
		
		 @Override
			protected void onDestroy() {
				if (receiver != null) {
					// Balances the registerReceiver call in onCreate.
					unregisterReceiver(receiver);// 取消广播
				}
				// A loader exists only if getData got far enough to create it; finishBitmap is
				// called only on those.
				if(logoLoader!=null)
				{
					logoLoader.finishBitmap();
				}
				
					
				if(pic1Loader!=null)
				{
					pic1Loader.finishBitmap();
				}
					
				
				if(pic2Loader!=null)
				{
					pic2Loader.finishBitmap();
				}
					
				
				
				super.onDestroy();
				
			}
			/**
			 * An overload that builds an Intent carrying the package, adId, type "sign" and the
			 * current day, then sends it through the framework's sendBroadcast(Intent). setPackage
			 * limits delivery to receivers in this app's own package.
			 */
			public void sendBroadcast(String appPackageName)
			{
				Intent intent = new Intent();
				intent.putExtra("appPackageName",appPackageName);
				intent.putExtra("adId", adId);
				intent.putExtra("type", "sign");
				intent.putExtra("dayno_current", dayno);
				intent.setAction("action.activity_jifenqiang");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
			}
			
		    public void setDialoge(){
				// Starts a TasksignItemProgressTimer built with this activity and the values 1000
				// and 59; onCreate calls this just before sending the detail request.
				new TasksignItemProgressTimer(this,1000, 59).start();
			}
		    
		    // 将应用加入下载队列，已在队列中或无网络时只提示
		    void startDownload() {
				// Compares every task path in the application-wide APK loader's queue with
				// downloadUrl; any equal path marks the ad as already queued.
				Micha_APKLoader apkLoader = ((MichaAplication) getApplication()).getApkLoader();
				List tasks = apkLoader.getTasks();
				for (int i = 0; i < tasks.size(); i++) {
					if (((Micha_APKLoader.LoaderTask) tasks.get(i)).path.equals(downloadUrl)) {
						inQueue = 1;
					}
				}
				// There are three outcomes: already queued gives only a toast, a connected network
				// enqueues the APK, and no network gives a warning toast.
				if (inQueue == 1) {
					Toast.makeText(this, "下载队列已存在,请稍等...", Toast.LENGTH_SHORT).show();
					inQueue = 0;
				} else if (Micha_check.isNetworkConnected(this)) {
					Toast.makeText(this, "已加入下载队列进行下载,请稍等...", Toast.LENGTH_SHORT).show();
					apkLoader.addAPK(downloadUrl, name, "JFQ", adId);
					inQueue = 0;
					// Stores adId under the packageName key in the "signdownflag" preferences; a
					// later download of the same package overwrites the entry.
					SharedPreferences.Editor editor = getSharedPreferences("signdownflag", Context.MODE_PRIVATE).edit();
					editor.putString(packageName, adId);
					editor.commit();
				} else {
					Toast.makeText(this, "请先检测网络连接异常", Toast.LENGTH_SHORT).show();
					inQueue = 0;
				}
			}
		    
			public void startAPP(final String appPackageName){  
				try{  
					// getLaunchIntentForPackage returns null when the package has no launchable
					// activity. startActivity then throws, and the catch shows the not-installed
					// toast.
					Intent intent = getPackageManager().getLaunchIntentForPackage(appPackageName);  
					startActivity(intent);
					Toast.makeText(this,"正在为您打开应用…",Toast.LENGTH_SHORT).show();
				}catch(Exception e){  
					Toast.makeText(this, "没有安装",Toast.LENGTH_LONG).show();  
				}
				// The broadcast depends only on taskFlag being "1", not on whether the launch
				// worked. If getData never set taskFlag, it stays null and nothing is sent.
				if("1".equals(taskFlag))
				{
					sendBroadcast(appPackageName);
				}
				// The activity closes after either outcome.
				finish();
			}  
	 
}
