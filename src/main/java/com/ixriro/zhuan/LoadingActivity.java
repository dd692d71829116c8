/*
 * Shows a splash screen that plays a full-screen ad and then routes the user to the main tabs or
 * to login, depending on a stored login flag. On the way it pulls startup data from the server
 * into local storage. onCreate saves the device IMEI, turns away emulators, waits for
 * network-gated ad loading, and starts two background fetches: broadcast text and a block of ad
 * and config ids. onStart fills the carousel image list, from the ACache copy if there is one or
 * from the network if not. Every fetch writes its results through SharePerUtils, so later screens
 * read those values rather than receiving them from this activity.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.Bdid;
import com.ixriro.zhuan.entity.BroadBean;
import com.ixriro.zhuan.entity.PagerBean;
import com.ixriro.zhuan.http.HttpManager;
import com.ixriro.zhuan.util.ACache;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

/**
 * 欢迎界面
 *
 */
@SuppressLint("HandlerLeak")
public class LoadingActivity extends BaseActivity {
	private LinearLayout lcc;
	private LinearLayout lgg; 
	int id;
	int statusd;
	String maessage;
	String title;
	/**
	 * Login state read from preferences in onCreate, defaulting to 0. Only the value 1 sends the
	 * user to TabRadioBActivity; any other value goes to LoginActivity.
	 */
	private int isLogin;
	private String imim;
	/**
	 * Holds carousel JSON between launches under the key "luoboPic", so onStart can skip the
	 * lunboimg request.
	 */
	ACache aCache;
	

	/**
	 * Turns message codes into a toast followed by finish(): 6 reports a network problem and 7
	 * reports maintenance. Its postDelayed is also what defers full() in login_in.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(LoadingActivity.this, "请检查您的网络！！", Toast.LENGTH_LONG).show();
				finish();
				break;
			case 7:
				Toast.makeText(LoadingActivity.this, "系统维护中，请稍候再试！！", Toast.LENGTH_LONG).show();
				
				finish();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Left empty because onCreate sets the layout itself through the resource-id overload.
	 */
	@Override
	public void setContentView() {
		
	}

	@Override
	public void initViews() {
	
		
	}



	/**
	 * finish() removes the splash from the back stack, so pressing back on the next screen does
	 * not return here.
	 */
	private void goLogin() {
		Intent intent1 = new Intent(this, LoginActivity.class);
		startActivity(intent1);

		finish();
		
		
	}

	private void goMainUI() {

		Intent intent2 = new Intent(this, TabRadioBActivity.class);
		startActivity(intent2);
		
		finish();
		
	}

	@Override
	public void initListeners() {

	
	}

	@Override
	public void initData() {
	

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set, which is why it comes
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		aCache = ACache.get(this);
		isLogin = SharePerUtils.getInt(this, "isLogin", 0);
		imim = Utils.getImei(this);
		// Stores the IMEI under "imei" so other screens can read it from preferences.
		SharePerUtils.putString(this, "imei", imim);
		MobclickAgent.updateOnlineConfig(this);
		// On an emulator the activity finishes without running login_in. The two fetch threads
		// below are started in every case, even after finish().
		if (isEmulator()) {
			Toast.makeText(this, "请使用真机", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			login_in();
		}
		
		LabaThread labaThread = new LabaThread();
		Thread thread = new Thread(labaThread);
		thread.start();
		
		
		BdIdThread bdIdThread = new BdIdThread();
		Thread thread2 = new Thread(bdIdThread);
		thread2.start();
	}
	@Override
	protected void onStart() {
		// A non-null cached string is parsed straight away. A null (none cached) starts XThread,
		// whose response is both parsed and written back to the cache.
		String luoboPic = aCache.getAsString("luoboPic");
		if (luoboPic!=null) {
			this.paresLJson(luoboPic);
		}else {
			XThread xthread = new XThread();
			Thread thread = new Thread(xthread);
			thread.start();
		}
		super.onStart();
	}

	// 判断是否为虚拟机的方法
	public boolean isEmulator() {
		// 获取AndroidId
		String AndroidId = Settings.Secure.getString(
				getContentResolver(), Settings.Secure.ANDROID_ID);
		// An empty or missing ANDROID_ID counts as an emulator, and so do the products
		// "google_sdk" and "sdk". Any other device returns false.
		if (TextUtils.isEmpty(AndroidId) || "google_sdk".equals(Build.PRODUCT)
				|| "sdk".equals(Build.PRODUCT)) {

			return true;
		}

		return false;
	}

	/**
	 * Runs getLaBa off the UI thread. getLaBa only builds the request and enqueues it, so the
	 * response is handled later in its callback.
	 */
	class LabaThread implements Runnable{

		@Override
		public void run() {
			String myurl = "http://www.app-host.example/tasksystemcontroller/lunbo";
			try {
				getLaBa(myurl);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	class XThread implements Runnable{

		@Override
		public void run() {
			String myurl = "http://www.app-host.example/tasksystemcontroller/lunboimg";
			try {
				getLunbo(myurl);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	  public void login_in(){ 
    		// With no network, the activity shows a toast and finishes instead of loading the ad.
    		// With a network, full() waits 1500 ms on the UI handler so the loading layout is
    		// visible first.
    		boolean isnet = HttpManager.isNetworkAvailable(this);
    		if (isnet) {
    			handler.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					full();
    				}
    			}, 1500);
    		}else {
				Toast.makeText(this, "请检查您的网络", Toast.LENGTH_SHORT).show();
				finish();
			}
		      
    }
	  private void full() {
			// The ad is drawn into the fullbj container of the loading layout, so that view must
			// exist before full() runs.
			LinearLayout container = (LinearLayout) this.findViewById(R.id.fullbj);
			new SplashAD(this, container, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {

				@Override
				public void onNoAD(int arg0) {
					// When no ad is available, navigation happens at once using the same isLogin
					// rule as dismissal. Without this branch the splash would never leave.
					if (isLogin == 1) {
						goMainUI();
					} else {
						goLogin();
					}
				}
				@Override
				public void onADPresent() {
					
				}
				
				@Override
				public void onADDismissed() {
					if (isLogin == 1) {
						goMainUI();
					} else {
						goLogin();
					}
				}
			});
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the user cannot leave the splash before the ad or routing finishes.
		// Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
			
		}
		return super.onKeyDown(keyCode, event);
	}

	void getBdId(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {

			}

			@Override
			public void onResponse(Response response) throws IOException {
				if (response.isSuccessful()) {
					Gson gson = new Gson();
					if (response.isSuccessful()) {
						
						try {
							// If parsing throws, the catch skips all writes below it, and writes
							// already made stay. Each field is saved exactly as it was parsed,
							// including null.
							Bdid qianBean = gson.fromJson(response.body().string(), Bdid.class);
							SharePerUtils.putString(LoadingActivity.this, "lekanid", qianBean.getLekan());
							SharePerUtils.putString(LoadingActivity.this, "playsend", qianBean.getPlaysend());
							SharePerUtils.putString(LoadingActivity.this, "lekanid1", qianBean.getLekan1());
							SharePerUtils.putString(LoadingActivity.this, "lekanid2", qianBean.getLekan2());
							SharePerUtils.putString(LoadingActivity.this, "ziliao", qianBean.getZiliao());
							SharePerUtils.putString(LoadingActivity.this, "guodu", qianBean.getGuodu());
							SharePerUtils.putString(LoadingActivity.this, "gja1", qianBean.getGjadview1());
							SharePerUtils.putString(LoadingActivity.this, "gja2", qianBean.getGjadview2());
							SharePerUtils.putString(LoadingActivity.this, "gamedid", qianBean.getGamed());
							SharePerUtils.putString(LoadingActivity.this, "gamewid", qianBean.getGamew());
							SharePerUtils.putString(LoadingActivity.this, "myid", qianBean.getMy());
							SharePerUtils.putString(LoadingActivity.this, "scoreid", qianBean.getScore());
							SharePerUtils.putString(LoadingActivity.this, "goodContent", qianBean.getGoodContent());
							SharePerUtils.putString(LoadingActivity.this, "lianmeng", qianBean.getLianmeng());
							SharePerUtils.putString(LoadingActivity.this, "trid", qianBean.getTrid());
							
							SharePerUtils.putString(LoadingActivity.this, "gaojia", qianBean.getGaojia());
							SharePerUtils.putString(LoadingActivity.this, "anwo", qianBean.getAnwo());
							SharePerUtils.putString(LoadingActivity.this, "siren", qianBean.getSiren());
							SharePerUtils.putString(LoadingActivity.this, "guanggao", qianBean.getGuanggao());
							SharePerUtils.putString(LoadingActivity.this, "qiandaoid", qianBean.getQiandao());
							SharePerUtils.putString(LoadingActivity.this, "zhuanlbid", qianBean.getZhuanlb());
						
							SharePerUtils.putString(LoadingActivity.this, "zhuannbid", qianBean.getZhuannb());
							
							SharePerUtils.putString(LoadingActivity.this, "pkname", qianBean.getPackagename());
							SharePerUtils.putString(LoadingActivity.this, "carbd", qianBean.getCarbd());
							SharePerUtils.putString(LoadingActivity.this, "healthbd", qianBean.getHealthbd());
							
							SharePerUtils.putString(LoadingActivity.this, "cadview", qianBean.getCadview());
							SharePerUtils.putString(LoadingActivity.this, "hadview", qianBean.getHadview());
							
							// putKeyString writes to the "bdid" group rather than the default
							// preferences, so readers must use the same group name with these
							// short keys.
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "lk1", qianBean.getLkey1());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "lk2", qianBean.getLkey2());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "lk3", qianBean.getLkey3());
							
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "nk1", qianBean.getNkey1());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "nk2", qianBean.getNkey2());
							
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "nk3", qianBean.getNkey3());
							
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "ak1", qianBean.getAkey1());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "ak2", qianBean.getAkey2());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "ako", qianBean.getAkone());
								SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "akt", qianBean.getAktwo());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "akth", qianBean.getAkthree());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "kad1", qianBean.getKad1());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "kad2", qianBean.getKad2());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "yad1", qianBean.getYad1());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "yad2", qianBean.getYad2());
							
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "kad3", qianBean.getKad3());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "yad3", qianBean.getYad3());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "odds", qianBean.getOdds());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "yadid", qianBean.getYadid());
							SharePerUtils.putKeyString(LoadingActivity.this,"bdid", "akoneid", qianBean.getAkoneid());
							
							// These two update values go back to the default preferences, like the
							// earlier putString calls.
							SharePerUtils.putString(LoadingActivity.this, "updateNewAi", qianBean.getUpdateNewAi());
							SharePerUtils.putString(LoadingActivity.this, "updateKuai", qianBean.getUpdateKuai());
							
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			}

		});
	}
	
	  /**
	   * Response body is read once into result, because the same text is both parsed and cached.
	   */
	  void getLunbo(String url) throws IOException {
			
			Request request = new Request.Builder().url(url).build();
			OkHttpUtil.enqueue(request, new Callback() {

				@Override
				public void onFailure(Request request, IOException e) {

				}

				@Override
				public void onResponse(Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						try {
							LoadingActivity.this.paresLJson(result);
							// Cached only after paresLJson returns, so a response that fails to
							// parse is never stored for onStart to reuse.
							aCache.put("luoboPic", result,3600);
						} catch (Exception e) {
							e.printStackTrace();
						}
						}
					}
			});
		}
	
	
	   void getLaBa(String url) throws IOException {
			
			Request request = new Request.Builder().url(url).build();
			OkHttpUtil.enqueue(request, new Callback() {

				@Override
				public void onFailure(Request request, IOException e) {

				}

				@Override
				public void onResponse(Response response) throws IOException {
					Gson gson = new Gson();
					if (response.isSuccessful()) {
						try {
							// The body is parsed from its character stream without first being
							// read into a String. A parse error skips all three writes.
							BroadBean broadBean = gson.fromJson(response.body().charStream(), BroadBean.class);
							SharePerUtils.putString(LoadingActivity.this, "broad", broadBean.getContent());
							// star and isred are saved as ints, unlike the string fields from the
							// other fetches.
							SharePerUtils.putInt(LoadingActivity.this, "star", broadBean.getStar());
							SharePerUtils.putInt(LoadingActivity.this, "isred", broadBean.getIsred());

						} catch (Exception e) {
							e.printStackTrace();
						}

						
					}
				}
			});
		}
	   
	   class BdIdThread implements Runnable{

		@Override
		public void run() {
			// Runs getBdId off the UI thread with a fixed URL that carries no query parameters
			// after the trailing question mark.
			String myurl = "http://www.app-host.example/ioController/bd_ids?";
			try {
				getBdId(myurl);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		   
	   }

	   private void paresLJson(String result) {
		   Gson gson = new Gson();
		   // The whole carousel reply is a PagerBean, and only its imgs list is kept. That list is
		   // saved under "lunbo" in the "EZHUAN" group, which replaces any earlier list.
		   PagerBean pagerBean = gson.fromJson(result, PagerBean.class);
		   List<String> imgs = pagerBean.getImgs();
		   SharePerUtils.setListSP(this, "EZHUAN", "lunbo",imgs);  
		}
}
