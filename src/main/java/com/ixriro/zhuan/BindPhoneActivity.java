/*
 * Binds a phone number to the account through an SMS code, then saves the profile values the
 * caller passed in. At start, UserInfoThread fetches the stored tel and shows it, or the intent's
 * phone, in input_phone. The send button asks for confirmation, then SendCodeThread requests an
 * SMS and keeps the returned smsId in preferences. Submitting a six-character code sends it with
 * that smsId for checking; on success UpdateThread posts the profile and, if the server accepts
 * it, the values are saved locally. Every network callback reports only through mHandler codes,
 * and the handler does all the UI work.
 */
package com.ixriro.zhuan;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.Status;
import com.ixriro.zhuan.entity.UserInfoBean;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BindPhoneActivity extends BaseActivity implements OnClickListener {

	private Button send_code;
	private TextView input_phone, submit_code;
	private String i_code, i_phone;
	private EditText input_code;
	private String imei;
	private String qq;
	private String nin;
	private String zhif;
	private String phone;
	private String realName;
	private String email = "";
	private String yname;
	private String eumtor;
	private String tel;
	private LinearLayout setting_back;
	private TextView title;

	/**
	 * Built on the main thread, so every case runs there. Codes: 1 means the SMS was sent and
	 * starts the countdown. 2 means the profile was saved and closes the screen. 3 and 4 are send
	 * failures. 6 means the update failed and also closes. 7 means the code was accepted and
	 * starts UpdateThread. 8 to 10 are check failures. 11 means the user info request finished.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				time.start();
				Toast.makeText(BindPhoneActivity.this, "发送成功", Toast.LENGTH_SHORT)
						.show();
				break;
			case 2:
				Toast.makeText(BindPhoneActivity.this, "修改成功",
						Toast.LENGTH_SHORT).show();
				SharePerUtils.putString(BindPhoneActivity.this, "isBind", "0");
				BindPhoneActivity.this.finish();
				break;
			case 3:
				Toast.makeText(BindPhoneActivity.this, "发送失败，请重新发送",
						Toast.LENGTH_SHORT).show();
				send_code.setText("发送失败");
				break;
			case 4:
				Toast.makeText(BindPhoneActivity.this, "一个月内只能修改一次，如需修改，请联系客服",
						Toast.LENGTH_SHORT).show();
				send_code.setText("发送失败");

				break;
			case 6:
				Toast.makeText(BindPhoneActivity.this, "修改信息失败",
						Toast.LENGTH_SHORT).show();
				BindPhoneActivity.this.finish();
				break;

			case 7:
				
				UpdateThread updateThread=new UpdateThread();
				Thread thread=new Thread(updateThread);
				thread.start();
				break;
			case 8:
				Toast.makeText(BindPhoneActivity.this, "验证失败，请联系客服",
						Toast.LENGTH_SHORT).show();
				break;
			case 9:
				Toast.makeText(BindPhoneActivity.this, "验证码失效，请联系客服",
						Toast.LENGTH_SHORT).show();
				break;
			case 10 :
				Toast.makeText(BindPhoneActivity.this, "请填写正确的验证码",
						Toast.LENGTH_SHORT).show();
				break;
			case 11:
				// tel stays null when the user info request failed, since onFailure still sends
				// 11, so the intent's phone is shown instead; the literal text "null" is treated
				// the same way.
				if (tel == null || tel.equals("") || tel.equals("null")) {
					input_phone.setText(phone);
				} else {
					input_phone.setText(tel);
				}

				break;

			}

		}
	};

	/**
	 * Built in setContentView and started only by handler case 1, after the server confirms the
	 * SMS was sent.
	 */
	private TimeCount time;

	/**
	 * String.valueOf turns a null value into the text "null" before encoding, so a missing field
	 * is sent as that word instead of throwing.
	 */
	private static String encodeParam(String value)
			throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_bindphone);
		yname = SharePerUtils.getString(this, "userName", "");
		imei = Utils.getImei(this);
		qq = getIntent().getStringExtra("qq");
		nin = getIntent().getStringExtra("nice");
		zhif = getIntent().getStringExtra("alipay");
		phone = getIntent().getStringExtra("phone");
		realName = getIntent().getStringExtra("realName");
		eumtor = Utils.getEumtor();
		// 60000 ms in total with a tick every 1000 ms, so the button counts down from about 59s.
		time = new TimeCount(60000, 1000);
	}

	@Override
	public void initViews() {
		title = (TextView) findViewById(R.id.title);
		setting_back = (LinearLayout) findViewById(R.id.setting_back);
		input_code = (EditText) findViewById(R.id.input_code);
		input_phone = (TextView) findViewById(R.id.input_phone);
		send_code = (Button) findViewById(R.id.send_code);
		submit_code = (TextView) findViewById(R.id.submit_code);
		UserInfoThread infoThread = new UserInfoThread();
		Thread thread = new Thread(infoThread);
		thread.start();
	}

	@Override
	public void initListeners() {
		send_code.setOnClickListener(this);
		submit_code.setOnClickListener(this);
		setting_back.setOnClickListener(this);
	}

	@Override
	public void initData() {
		title.setText("手机验证");

	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so that onTick and onFinish stop touching send_code once the
		// activity is gone.
		time.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_code:
			sendCodeSure();
			break;
		case R.id.submit_code:
			i_code = input_code.getText().toString().trim();
			if (i_code == null || i_code.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// Only exactly six characters after trimming start verification; any other length
				// shows the same message as server code 3.
				if (i_code.length() == 6) {
					SubCodeThread codeThread = new SubCodeThread();
					Thread thread2 = new Thread(codeThread);
					thread2.start();
				} else {
					Toast.makeText(this, "请填写正确的验证码", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.setting_back:
			finish();
			break;
		}
	}

	/**
	 * Uses i_phone, which sendCodeSure read from input_phone before showing the dialog; it must be
	 * 11 characters, so "13800138000" passes and a 10-character entry is rejected.
	 */
	private void sendCode() {
		if (i_phone != null && !i_phone.equals("")) {
			if (i_phone.length() == 11) {
				SendCodeThread sendCodeThread = new SendCodeThread();
				Thread thread = new Thread(sendCodeThread);
				thread.start();
			} else {
				Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Confirm runs sendCode, while Cancel closes the whole activity, not just the dialog.
	 */
	private void sendCodeSure() {
		i_phone = input_phone.getText().toString().trim();
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(this);
		dialogBuilder.withTitle("温馨提示").withTitleColor("#ffffffff")
				.withDividerColor("#11000000").withDialogColor("#ffffffff")
				.isCancelableOnTouchOutside(true).withDuration(700)
				.withButton1Text("确认").withButton2Text("取消")
				.setCustomView(R.layout.dialog_code_sm, this)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendCode();
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
						dialogBuilder.dismiss();
					}
				}).show();
		// sendcode_sm belongs to dialog_code_sm, the custom view set above; its text shows phone
		// from the intent.
		TextView sendcode_sm = (TextView) dialogBuilder
				.findViewById(R.id.sendcode_sm);
		sendcode_sm
				.setText("是否确认以   "
						+ phone
						+ "  作为该帐号的绑定手机，一经确认，手机号、qq、支付宝信息一个月之内不能变更，如需修改，请返回上一界面进行修改\n"
						+ "温馨提示：如果您想支付宝提现或者Q币Q钻充值，请尽量完善qq和支付宝信息");
	}

	/**
	 * Status "0" saves smsMessageSid under "smsId" for SubCodeThread and posts 1. Status "2" posts
	 * 4, the once-a-month limit. Status "1", any other status, an HTTP error, a parse error or a
	 * null status all post 3, and so does a network failure.
	 */
	public void getSendCode(String url) throws IOException {

		final Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException exception) {
				Message msg = mHandler.obtainMessage();
				msg.what = 3;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				try {
					if (response.isSuccessful()) {
						Status status = gson.fromJson(response.body()
								.charStream(), Status.class);
						String stat = status.getStatus();
						Message msg = mHandler.obtainMessage();
						if (stat.equals("0")) {
							msg.what = 1;
							SharePerUtils.putString(BindPhoneActivity.this,
									"smsId", status.getSmsMessageSid());
						} else if (stat.equals("1")) {
							msg.what = 3;
						} else if (stat.equals("2")) {
							msg.what = 4;
						} else {
							msg.what = 3;
						}
						mHandler.sendMessage(msg);
					} else {
						mHandler.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					Message msg = mHandler.obtainMessage();
					msg.what = 3;
					mHandler.sendMessage(msg);
					e.printStackTrace();
				} finally {
					// Runs on every path, including exceptions, so the response body is always
					// released.
					response.body().close();
				}
			}
		});

	}

	/**
	 * Status "0" posts 7, which starts the profile update; "1", "2" and "3" post 8, 9 and 10. Any
	 * other status leaves what at 0, which the handler has no case for, and an unsuccessful HTTP
	 * response posts nothing.
	 */
	public void getSubCode(String url) throws IOException {

		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException exception) {
				mHandler.sendEmptyMessage(8);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				try {
				if (response.isSuccessful()) {
					Status status = gson.fromJson(response.body().charStream(),
							Status.class);
					String stat = status.getStatus();
					Message msg = mHandler.obtainMessage();
					if (stat.equals("0")) {
						msg.what = 7;
					} else if (stat.equals("1")) {
						msg.what = 8;
					} else if (stat.equals("2")) {
						msg.what = 9;
					}else if (stat.equals("3")) {
						msg.what = 10;
					}
					mHandler.sendMessage(msg);
				}
				} catch (Exception e) {
					mHandler.sendEmptyMessage(8);
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 定义一个倒计时的内部类
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			send_code.setText("发送验证码");
			send_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Disables the button on every tick; integer division truncates, so 59400 ms shows
			// "59s后再次发送".
			send_code.setClickable(false);
			send_code.setText(millisUntilFinished / 1000 + "s后再次发送");
		}
	}

	/**
	 * Runs on its own thread. encodeParam's UnsupportedEncodingException is an IOException, so
	 * this single catch also covers encoding.
	 */
	class SendCodeThread implements Runnable {

		@Override
		public void run() {
			try {
				String url = "http://www.sample-host.example/ronglianController/sendMeg?name="
						+ encodeParam(yname) + "&tel=" + encodeParam(i_phone)
						+ "&imei=" + encodeParam(imei);
				getSendCode(url);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

	}

	class SubCodeThread implements Runnable {

		@Override
		public void run() {
			// Reads the id saved by getSendCode; it is empty if none has been saved yet.
			String smsId = SharePerUtils.getString(BindPhoneActivity.this,
					"smsId", "");
			try {
				String url = "http://www.sample-host.example/ronglianController/checkMeg?smsMessageSid="
						+ encodeParam(smsId) + "&checknum=" + encodeParam(i_code);
				getSubCode(url);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Started only by handler case 7, after the server accepts the code; it sends the values
	 * gathered in setContentView, with email still "".
	 */
	class UpdateThread implements Runnable {

		@Override
		public void run() {
			String url = HttpAddress.urlwansh(yname, imei, yname, nin, zhif,
					qq, email, phone, realName);
			try {
				getUpdateInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * A status of "1" copies the nickname, qq, alipay, phone and realName into preferences and
	 * then posts 2. Any other status, an HTTP error or a network failure posts 6, which also
	 * closes the screen.
	 */
	void getUpdateInfo(String url) throws IOException {
		final Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException exception) {
				Message msg = mHandler.obtainMessage();
				msg.what = 6;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					UserInfoBean userInfoBean = gson.fromJson(response.body()
							.charStream(), UserInfoBean.class);
					if (userInfoBean.getStutas().equals("1")) {
						SharePerUtils.putString(BindPhoneActivity.this,
								"nickName", nin);
						SharePerUtils.putString(BindPhoneActivity.this, "qq",
								qq);
						SharePerUtils.putString(BindPhoneActivity.this,
								"alipay", zhif);
						SharePerUtils.putString(BindPhoneActivity.this, "phone",
								phone);
						SharePerUtils.putString(BindPhoneActivity.this,
								"realName", realName);
						Message msg = mHandler.obtainMessage();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} else {
						Message msg = mHandler.obtainMessage();
						msg.what = 6;
						mHandler.sendMessage(msg);
					}

				} else {
					Message msg = mHandler.obtainMessage();
					msg.what = 6;
					mHandler.sendMessage(msg);
				}

			}

		});
	}

	/**
	 * Sets tel on the network thread and then posts 11; the handler reads tel on the main thread
	 * after the message arrives. A failure posts 11 with tel still null. An unsuccessful HTTP
	 * response posts nothing, so input_phone keeps its layout text.
	 */
	void getUserInfo(String url) throws IOException {
		final Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				mHandler.sendEmptyMessage(11);
			}

			@Override
			public void onResponse(Response response) throws IOException {

				Gson gson = new Gson();
				if (response.isSuccessful()) {

					UserInfoBean userInfoBean = gson.fromJson(response.body()
							.charStream(), UserInfoBean.class);
					tel = userInfoBean.getTel();
					Message msg = mHandler.obtainMessage();
					msg.what = 11;
					mHandler.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * Started from initViews, once the views it relies on have been looked up.
	 */
	class UserInfoThread implements Runnable {

		@Override
		public void run() {
			String url = HttpAddress.urlziliao(imei, yname, eumtor);
			try {
				getUserInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

}
