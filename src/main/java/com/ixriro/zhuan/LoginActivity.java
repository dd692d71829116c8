/*
 * Drives the login screen: onCreate reads the device IMEI, builds the views and starts a lookup
 * that prefills the user name for that IMEI. Login, registration and password recovery each start
 * a background task that calls the server and posts a what code to mHandler, which shows toasts,
 * dialogs or the next screen. The tasks also store results under SharePerUtils keys such as
 * userName and isLogin, and in the find preferences. Login and registration show progressHUD
 * before their task starts, and the handler case that reports the result dismisses it.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.LoginBean;
import com.ixriro.zhuan.entity.RegEntity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpManager;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.LogUtil;
import com.dallefen.zkalljar.util.Md5Util;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.ixriro.zhuan.view.CircleImageView;
import com.ixriro.zhuan.zprogress.ZProgressHUD;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 登录界面
 * 
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements OnClickListener {

	EditText etname;
	EditText etpassword;
	private String imei;
	private String reg_name;
	private String reg_password;
	private int status_reg;
	String login_name;
	String login_pass;
	private CircleImageView login_photo;
	long score;

	TextView btnReg;

	TextView tvdimiss;
	TextView tvtitlte;
	private Button btnLogin;
	SharedPreferences sp;

	SharedPreferences.Editor ed;

	/**
	 * Created during field initialization on the main thread, so it is bound to the main looper
	 * and every case runs there even when background tasks post to it. Codes sent in this class
	 * are 1 registration, 3 password recovery, 5 network or parse failure, 6 name prefill and 7
	 * login.
	 */
	private Handler mHandler = new Handler() {

		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:// 注册返回的结果
				// arg1 carries the server status. 1 opens the account dialog, 0 means the device
				// is already registered and 2 is a failure. Any other value leaves the HUD
				// showing.
				int result = msg.arg1;
				// 0代表你已经注册过了，没注册的话，系统会自动给你注册，"isLogin":1,//0代表无效，1代表有效
				if (result == 1) {
					progressHUD.dismissWithSuccess("注册成功");
					RegEntity regEntity = (RegEntity) msg.obj;
					// Shows the server-assigned name and lets the user go to the profile screen or
					// the main screen.
					showWanshan(regEntity.getName());
				} else if (result == 0) {
					progressHUD.dismissWithFailure("注册失败");
					Toast.makeText(LoginActivity.this, "你已经注册过了，请登录", Toast.LENGTH_LONG)
							.show();
				} else if (result == 2) {
					progressHUD.dismissWithFailure("注册失败");
					Toast.makeText(LoginActivity.this, "注册失败，请重新注册", Toast.LENGTH_LONG)
							.show();
				}

				break;
			case 3:// 找回密码的handle返回的值

				// Status 1 shows the new password in a dialog and 0 shows a short toast. Other
				// values do nothing.
				LoginBean loginBean = (LoginBean) msg.obj;
				// 1代表有效 0代表无效（不存在的号码）

				int statuspass = loginBean.getStatus();
				String newPwd = loginBean.getNewPwd();

				if (statuspass == 0) {
					Toast.makeText(LoginActivity.this, "您输入的用户名或者手机号",
							Toast.LENGTH_SHORT).show();

				} else if (statuspass == 1) {
					showDialog(newPwd);
				}
				break;
			case 4:// 密码或者手机号找回密码的异常

				Toast.makeText(LoginActivity.this, "用户名或者手机号码有误！",
						Toast.LENGTH_SHORT).show();
				break;
			case 5:// 网络异常
				// Posted by all tasks on no network, a non-success HTTP response, a request
				// failure or any caught exception.
				progressHUD.dismiss();
				Toast.makeText(LoginActivity.this, "网络连接超时", Toast.LENGTH_LONG).show();
				break;
			case 6:// sp记录imis编码

				// Reads back what ImisThread committed just before posting this message. The name
				// is filled in only when st is 1, so any other status leaves the field as typed.
				SharedPreferences sp_imis = getSharedPreferences("find", Context.MODE_PRIVATE);
				int stat = sp_imis.getInt("st", 0);
				String name = sp_imis.getString("name", "");

				if (stat == 1 && name != null) {

					etname.setText(name);
				}
				break;
			case 7:
				// Status 0 fails with a toast, and 1 opens TabRadioBActivity and finishes this
				// screen. Any other value leaves the HUD up.
				LoginBean loginEntity = (LoginBean) msg.obj;
				int status = loginEntity.getStatus();
				if (status == 0) {
					progressHUD.dismissWithFailure("登录失败");
					Toast.makeText(LoginActivity.this, "请用该手机注册的帐号登录",
							Toast.LENGTH_SHORT).show();
					;
				} else if (status == 1) {
					// 直接进入用户界面

					progressHUD.dismissWithSuccess("登录成功");

					Intent intent = new Intent(LoginActivity.this,
							TabRadioBActivity.class);
					startActivity(intent);
					finish();

				}

				break;
			}
		}
	};

	private ZProgressHUD progressHUD;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and before any content view is set, because window
		// features can't be requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Myappliction.getInstance().addActivity(this);
		progressHUD = ZProgressHUD.getInstance(this);
		// 获取设备唯一标识码
		imei = Utils.getImei(LoginActivity.this);
		// Stored for other screens under imei. Each request below reads the IMEI again rather than
		// trusting this copy.
		SharePerUtils.putString(LoginActivity.this, "imei", imei);
		// 控件初始化
		inview();

	};

	private void inview() {
		setContentView(R.layout.login1);
		LinearLayout layout = (LinearLayout) findViewById(R.id.liner3);
		// 获得controller
		etname = (EditText) findViewById(R.id.et_name);
		etname = (EditText) findViewById(R.id.et_name);
		etpassword = (EditText) findViewById(R.id.et_password);

		btnLogin = (Button) findViewById(R.id.login);
		login_photo = (CircleImageView) findViewById(R.id.login_photo);
		// An avatar URL saved under tximg is loaded through Picasso, with touxiang1 as placeholder
		// and error image. An empty value uses the drawable directly.
		String tximg = SharePerUtils.getString(getBaseContext(), "tximg", "");
		if (tximg != null && !"".equals(tximg)) {
			Picasso.with(this).load(tximg).placeholder(R.drawable.touxiang1)
					.error(R.drawable.touxiang1).into(login_photo);
		} else {
			login_photo.setImageResource(R.drawable.touxiang1);
		}

		btnLogin.setOnClickListener(this);
		btnReg = (TextView) findViewById(R.id.regin);
		btnReg.setOnClickListener(this);
		tvdimiss = (TextView) findViewById(R.id.wangjimima);
		tvdimiss.setOnClickListener(this);

		// Runs the IMEI lookup each time the views are built. Its result reaches the name field
		// only through message 6.
		ImisThread imisThread = new ImisThread();
		Thread thread = new Thread(imisThread);
		thread.start();
		LogUtil.e("ezhuan", "进入登录界面 oncreate");
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.e("ezhuan", "进入登录界面 onstart");
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login://登录
			// The HUD is shown before validation, so each early exit below has to dismiss it
			// itself.
			progressHUD.setMessage("正在登录中...");
			progressHUD.setSpinnerType(2);
			progressHUD.show();
			
			login_name = etname.getText().toString();
			if (login_name == null || login_name.equals("")) {
				progressHUD.dismiss();
				Toast.makeText(LoginActivity.this, "用户名为空", Toast.LENGTH_SHORT)
						.show();
			}
			else {//开始登录
				imei = Utils.getImei(LoginActivity.this);
				// An empty IMEI stops login, since the server URLs built in this class are keyed
				// by it.
				if (imei == null || imei.equals("")) {
					progressHUD.dismiss();
					Toast.makeText(LoginActivity.this, "请使用真机或者插入sm卡",
							Toast.LENGTH_SHORT).show();
				} else {
					// LoginThread sends only the IMEI and the entered name; etpassword is never
					// read.
					LoginThread loginThread = new LoginThread();
					Thread thread = new Thread(loginThread);
					thread.start();
				}
			}
			break;
		case R.id.wangjimima://忘记密码
			final Dialog dialog = new Dialog(LoginActivity.this,R.style.dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View dialogView = View.inflate(LoginActivity.this, R.layout.dialog_wangjimima,null);
			dialog.setContentView(dialogView);
			dialog.setCanceledOnTouchOutside(true);
			Button yes = (Button) dialogView.findViewById(R.id.yes);
			final EditText dialogEt = (EditText) dialogView.findViewById(R.id.et);
			Window dialogWindow = dialog.getWindow();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// For example, a 1080-pixel-wide display gives a 972-pixel dialog, since the cast
			// truncates.
			p.width=(int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
			dialogWindow.setAttributes(p);
			yes.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialogEt.getText().toString();
					imei = Utils.getImei(LoginActivity.this);
					// Kept in a field because MimaThread reads shu_name when it builds its URL, so
					// it must be set before the thread starts.
					shu_name = dialogEt.getText().toString();
					if (shu_name == null || shu_name.equals("")) {
						Toast.makeText(LoginActivity.this, "请输入用户名或手机号",
								Toast.LENGTH_LONG).show();
					} else {
						if (imei == null || imei.equals("")) {
							Toast.makeText(LoginActivity.this, "请使用真机或者插入sm卡",
									Toast.LENGTH_SHORT).show();
						} else {
							MimaThread mimaThread = new MimaThread();
							Thread thread = new Thread(mimaThread);
							thread.start();
							// The dialog closes only after a request has started, so validation
							// failures keep it open for another try.
							dialog.dismiss();
						}
					}
				
				}
			});
			dialog.show();

			break;// 开始找回密码

		case R.id.regin: //注册

			progressHUD.setMessage("正在注册中...");
			progressHUD.setSpinnerType(0);
			progressHUD.show();
			// Registration reads no fields; the request is built only from device values and the
			// line asset.
			new Thread(reg).start();

			break;
		default:
			break;
		}
	}

	Runnable reg = new Runnable() {
	
		@Override
		public void run() {
			// Gives this worker thread a Looper; loop() is never called here.
			Looper.prepare();
			// getline runs before the try below, so an unreadable asset throws out of run without
			// posting any message and the HUD stays up.
			String line = getline();
			String imis = Utils.getImei(LoginActivity.this);//imis
			String appkey = Utils.getkey();//appkey
			String aid = Utils.getAid();//aid
			String eumtor = Utils.getEumtor();//手机型号，分辨率
			long timestamp = System.currentTimeMillis();//时间戳
			String access_key ="YOUR_ACCESS_KEY";//常数
			// Joined in this order and hashed with MD5. For example, timestamp 1700, key K, IMEI
			// 86 and line L give the source string 1700K86L. The timestamp and the hash both go
			// into the URL.
			String source = timestamp +access_key+ imis+line ;
			String data = Md5Util.md5(source);//加密数据
			String url = HttpAddress.urlReg(imis, appkey, aid, line, timestamp,data,eumtor);
			HttpParse pasrs = new HttpParse(LoginActivity.this);
			boolean networkAvailable = HttpManager.isNetworkAvailable(LoginActivity.this);
			if (networkAvailable == true) {
				try {
					// Only the first parsed entry is used. An empty list throws and is reported as
					// message 5 like any other failure.
					RegEntity reg = (RegEntity) HttpParse.getReg(url).get(0);
					reg_name = reg.getName();
					reg_password = reg.getPassword();
					status_reg = reg.getStatus();			
					SharePerUtils.putString(LoginActivity.this, "userName", reg.getName());
					SharePerUtils.putInt(LoginActivity.this, "isLogin", status_reg);
					
					// The entity goes in obj because case 1 needs its name, and the status goes in
					// arg1 for the branch choice.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = reg;
					msg.arg1 = status_reg ;
					mHandler.sendMessage(msg);

				} catch (Exception e) {
					mHandler.obtainMessage(5).sendToTarget();
				}
			} else {
				mHandler.obtainMessage(5).sendToTarget();
			}
		}
	};

	@Override
	protected void onResume() {
		LogUtil.e("ezhuan", "进入登录界面 onResum");	
		
		super.onResume();
	};

	@SuppressLint("ResourceAsColor")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and replaced by an exit confirmation. Other keys return false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showTuiChu();
			return true;
		}
		return false;
	}

	@Override
	protected void onStop() {  
		// Finishing on every stop means that leaving this screen, even for the background, ends
		// it. Returning starts a fresh instance, which reruns the IMEI lookup.
		finish();
		super.onStop();
	}

	public String getline() {
		try {
			InputStream is = this.getAssets().open("line.txt");
			// The buffer is sized from available() and filled by a single read. The bytes are
			// decoded as GB2312, and any IOException is rethrown unchecked.
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// Convert the buffer into a string.
			String text = new String(buffer, "GB2312");

			return text;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	// 找回密码dialog
	private void showDialog(String password) {
		// Shows the server's new password. Yes goes straight to TabRadioBActivity and finishes
		// this screen, with no further login step.
		final Dialog dialog = new Dialog(LoginActivity.this ,R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(LoginActivity.this, R.layout.dialog_password,null);
		dialog.setContentView(dialogView);
		Button yes = (Button) dialogView.findViewById(R.id.yes);
		TextView title = (TextView) dialogView.findViewById(R.id.title);
		title.setText("您的新密码为：" + password + ",请牢记！！！");
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width=(int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				  Intent intent = new Intent(LoginActivity.this,
				  TabRadioBActivity.class); startActivity(intent); finish();
				 
			}
		});
		dialog.show();

	}

	// 完善资料
	private void showWanshan(String name) {
		// Yes sets isWsmm to true and opens MoreDatilsActivity, while No opens TabRadioBActivity.
		// Both finish this screen.
		final Dialog dialog = new Dialog(LoginActivity.this,R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(LoginActivity.this, R.layout.dialog_wanshanziliao,null);
		dialog.setContentView(dialogView);
		Button yes = (Button) dialogView.findViewById(R.id.ws_yes);
		Button no = (Button) dialogView.findViewById(R.id.ws_no);
		TextView namen = (TextView) dialogView.findViewById(R.id.namen);
		namen.setText("系统给您分配的帐号名为：" + name);
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width=(int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharePerUtils.putBoolean(LoginActivity.this, "isWsmm", true);
				Intent intent = new Intent(LoginActivity.this,MoreDatilsActivity.class);
				startActivity(intent);
				finish();
			}
		});
		no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,TabRadioBActivity.class);
				startActivity(intent);
				finish();
			}
		});
		dialog.show();
	}

	private void showTuiChu() {
		// Confirm hands off to the application's exit() and then dismisses; cancel only dismisses.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(this);
		dialogBuilder.withTitle("温馨提示").withTitleColor("#ffffffff")
				.withDividerColor("#11000000").withMessage("亲,真心要退出么！")
				.withMessageColor("#ff5a5a5a").withDialogColor("#ffffffff")
				.isCancelableOnTouchOutside(true).withDuration(700)
				.withButton1Text("确认").withButton2Text("取消")
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Myappliction.getInstance().exit();
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).show();
	}

	/**
	 * Left empty; the layout and views are set up by inview() from onCreate instead of these
	 * BaseActivity hooks.
	 */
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

	class ReginThread implements Runnable {

		@Override
		public void run() {

		}

	}

	/**
	 * Looks up the account name bound to this IMEI. The parsed list must hold the name at index 0
	 * and a numeric status at index 1.
	 */
	class ImisThread implements Runnable {

		@Override
		public void run() {
			String imim = Utils.getImei(LoginActivity.this);
			String url = HttpAddress.urlimis_findename(imim);
			try {
				HttpParse parse = new HttpParse(LoginActivity.this);
				List<String> name = HttpParse.getimsi_findnam(url);
				String find_name = name.get(0);
				// A short list or a non-numeric status throws here and is reported as message 5.
				int find_status = Integer.valueOf(name.get(1));
				
				//记录保存
				SharePerUtils.putString(LoginActivity.this, "userName", find_name);
				
				SharedPreferences sp_imis = getSharedPreferences("find", Context.MODE_PRIVATE);
				SharedPreferences.Editor e_find = sp_imis.edit();
				e_find.putInt("st", find_status);
				e_find.putString("name", find_name);
				// commit() writes synchronously, so the values are in place before message 6 is
				// handled.
				e_find.commit();
				mHandler.sendEmptyMessage(6);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(6);
				mHandler.obtainMessage(5).sendToTarget();
			}
		}

	}

	class LoginThread implements Runnable {

		@Override
		public void run() {

			// Uses the same URL builder as password recovery, with the entered name in place of
			// the recovery input.
			String url = HttpAddress.urlmima(imei, login_name);
			try {
				getLogin(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Enqueues the request through OkHttpUtil and reports back only through mHandler messages. A
	 * success posts 7 with the parsed LoginBean; an HTTP error or failure posts 5.
	 */
	void getLogin(String url) throws IOException {

		Request request = new Request.Builder().url(url).build();

		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {

				Gson gson = new Gson();
				if (response.isSuccessful()) {
					LoginBean loginEntity;
					try {
						loginEntity = gson.fromJson(response.body()
								.charStream(), LoginBean.class);
					} finally {
						// Closing in finally releases the body even when parsing throws. In that
						// case the exception leaves onResponse and no message is posted.
						response.body().close();
					}

					Message msg = mHandler.obtainMessage();
					msg.what = 7;
					msg.obj = loginEntity;

					// userName and isLogin are written whatever the status is, before case 7
					// decides between success and failure.
					SharePerUtils.putString(LoginActivity.this, "userName",
							loginEntity.getName());
					SharePerUtils.putInt(LoginActivity.this, "isLogin",
							loginEntity.getStatus());

					mHandler.sendMessage(msg);

				} else {
					response.body().close();
					Message msg = mHandler.obtainMessage();
					msg.what = 5;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Request request, IOException arg1) {
				Message msg = mHandler.obtainMessage();
				msg.what = 5;
				mHandler.sendMessage(msg);

			}
		});

	}

	private String shu_name;
	private String newpss;
	int statuspass;

	/**
	 * Synchronous recovery through HttpParse that stores the name, the new password and the status
	 * in the zz preferences and posts message 3. The recovery dialog starts MimaThread, not this
	 * runnable.
	 */
	Runnable mima = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAddress.urlmima(imei, shu_name);
			if (HttpManager.isNetworkAvailable(LoginActivity.this)) {
				HttpParse parse = new HttpParse(LoginActivity.this);
				List<String> result = HttpParse.getnewpassword(url);
				try {
					reg_name = result.get(0);
					newpss = result.get(1);
					statuspass = Integer.valueOf(result.get(2));
					sp = getSharedPreferences("zz", 32768);
					SharedPreferences.Editor ed = sp.edit();
					ed.putInt("zz", statuspass);
					ed.putString("name", reg_name);
					ed.putString("pass", newpss);
					ed.commit();
					SharePerUtils.putInt(LoginActivity.this, "isLogin", statuspass);
					mHandler.obtainMessage(3).sendToTarget();
				} catch (Exception e) {
					mHandler.obtainMessage(5).sendToTarget();
					// Any exception while reading the result also finishes this activity.
					finish();
				}
			} else {
				mHandler.obtainMessage(5).sendToTarget();
			}
		}
	};

	class MimaThread implements Runnable {

		@Override
		public void run() {

			String url = HttpAddress.urlmima(imei, shu_name);
			try {
				getMima(url);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Works like getLogin but posts code 3. It stores userName and isLogin only when the status is
	 * 1, so a failed recovery keeps the saved account.
	 */
	void getMima(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {

				Gson gson = new Gson();
				if (response.isSuccessful()) {
					LoginBean loginEntity;
					try {
						loginEntity = gson.fromJson(response.body()
								.charStream(), LoginBean.class);
					} finally {
						response.body().close();
					}

					Message msg = mHandler.obtainMessage();
					msg.what = 3;
					msg.obj = loginEntity;
					if (loginEntity.getStatus() == 1) {
						SharePerUtils.putString(LoginActivity.this, "userName",
								loginEntity.getName());
						SharePerUtils.putInt(LoginActivity.this, "isLogin",
								loginEntity.getStatus());
					}
					mHandler.sendMessage(msg);

				} else {
					response.body().close();
					Message msg = mHandler.obtainMessage();
					msg.what = 5;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Request request, IOException arg1) {
				Message msg = mHandler.obtainMessage();
				msg.what = 5;
				mHandler.sendMessage(msg);

			}
		});

	}

}
