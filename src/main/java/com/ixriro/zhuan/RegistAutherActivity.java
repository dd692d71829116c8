/*
 * Lets the signed-in user register an editor password or, once registered, reset it. The stored
 * regStatue value, read once into isReg, picks the mode: it sets the button label, whether the
 * confirmation row is shown, which validator onClick calls and which toasts the handler shows.
 * Validation runs on the UI thread, a worker Runnable builds the request URL, OkHttp sends it
 * asynchronously, and mHandler carries the parsed result back to the UI thread.
 */
package com.ixriro.zhuan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.RegAuther;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;

public class RegistAutherActivity extends BaseActivity implements View.OnClickListener {
	private TextView user,reg;
	private EditText pwd,surePwd;
	private String name;
	private String pwdA;
	private String pwdB;
	private LinearLayout lp;
	/**
	 * 1 means a password is already registered. Any other value, including the default 0, means
	 * register mode.
	 */
	private int isReg;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_registauther);
		name = SharePerUtils.getString(RegistAutherActivity.this, "userName", "");
		isReg = SharePerUtils.getInt(this, "regStatue", 0);
	}

	@Override
	public void initViews() {
		new TitleBuilder(this).setTitleText("注册小编").setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();						
					}
				}).build();
		user = (TextView) findViewById(R.id.auther_user);
		reg = (TextView) findViewById(R.id.complete_reg);
		pwd = (EditText) findViewById(R.id.auther_pwd);
		surePwd = (EditText) findViewById(R.id.auther_surePwd);
		lp = (LinearLayout) findViewById(R.id.auther_lp);

		// Reset mode needs only one password, so the confirmation row is hidden and the button is
		// relabelled.
		if (isReg == 1) {
			lp.setVisibility(View.GONE);
			reg.setText("修改密码");
		}
	}

	@Override
	public void initListeners() {
		reg.setOnClickListener(this);
	}

	@Override
	public void initData() {
		user.setText("帐号：" + name);
	}

	@Override
	public void onClick(View arg0) {
		if (isReg == 1) {
			resetPwd();
		} else {
			getPws();
		}
	}

	private void getPws() {
		pwdA = pwd.getText().toString().trim();
		pwdB = surePwd.getText().toString().trim();
		if (TextUtils.isEmpty(pwdA) || TextUtils.isEmpty(pwdB)) {
			Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			if (!pwdA.equals(pwdB)) {
				Toast.makeText(this, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
			} else {
				// Only pwdA is length-checked, since it already equals pwdB here. Trimmed lengths
				// 6 to 10 pass, so "abc12" (5 characters) or an 11-character value is rejected.
				if (pwdA.length() < 6 || pwdA.length() > 10) {
					Toast.makeText(this, "密码长度错误！", Toast.LENGTH_SHORT).show();
				} else {
					RegAutherThread autherThread = new RegAutherThread();
					Thread thread = new Thread(autherThread);
					thread.start();
				}
			}
		}
	}

	private void resetPwd() {
		pwdA = pwd.getText().toString().trim();
		if (TextUtils.isEmpty(pwdA)) {
			Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			if (pwdA.length() < 6 || pwdA.length() > 10) {
				Toast.makeText(this, "密码长度错误！", Toast.LENGTH_SHORT).show();
			} else {
				ResetPwdThread pwdThread = new ResetPwdThread();
				Thread thread = new Thread(pwdThread);
				thread.start();
			}
		}
	}

	class RegAutherThread implements Runnable {
		@Override
		public void run() {
			try {
				// The name and password are URL-encoded as UTF-8 so that spaces, & or non-ASCII
				// characters stay inside their query parameters.
				String url = "http://www.points-app.example/shequController/register?" + "name="
						+ URLEncoder.encode(name, "UTF-8") + "&password=" + URLEncoder.encode(pwdA, "UTF-8");
				getRegAuther(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	class ResetPwdThread implements Runnable {
		@Override
		public void run() {
			try {
				String url = "http://www.points-app.example/shequController/reset_pwd?" + "name="
						+ URLEncoder.encode(name, "UTF-8") + "&password=" + URLEncoder.encode(pwdA, "UTF-8");
				getRegAuther(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shared by register and reset. The OkHttp callback runs off the UI thread, so it only posts
	 * messages: what 1 with the parsed RegAuther on an HTTP success, and what 2 on a non-success
	 * status or a network failure.
	 */
	void getRegAuther(String url) throws IOException {
		final Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				if (response.isSuccessful()) {
					RegAuther auther = gson.fromJson(response.body().charStream(), RegAuther.class);
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.obj = auther;
					mHandler.sendMessage(msg);
				} else {
					response.body().close();
					mHandler.sendEmptyMessage(2);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				mHandler.sendEmptyMessage(2);
			}
		});
	}

	/**
	 * Created as a field, so it is bound to the main thread that constructs the activity. Its
	 * messages are handled there, where views can be changed and toasts shown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1:
				RegAuther rega = (RegAuther) msg.obj;
				int statue = rega.getStatue();
				// A statue of 1 is the only success value. In register mode, success also stores
				// regStatue 1, so the next visit opens in reset mode.
				if (statue == 1) {
					if (isReg == 1) {
						Toast.makeText(RegistAutherActivity.this, "重置成功", Toast.LENGTH_SHORT).show();
						pwd.setText("");
						finish();
					} else {
						Toast.makeText(RegistAutherActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
						lp.setVisibility(View.GONE);
						reg.setText("修改密码");
						SharePerUtils.putInt(RegistAutherActivity.this, "regStatue", 1);
						pwd.setText("");
						finish();
					}
				} else {
					if (isReg == 1) {
						Toast.makeText(RegistAutherActivity.this, "重置失败", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(RegistAutherActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			// Transport and HTTP errors end here with the same toast as a request the server
			// rejected.
			case 2:
				if (isReg == 1) {
					Toast.makeText(RegistAutherActivity.this, "重置失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegistAutherActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
	};
}
