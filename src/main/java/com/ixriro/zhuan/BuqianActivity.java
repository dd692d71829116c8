/*
 * Shows the user's make-up sign-in card counts and a button that opens TrActivity. ExchageThread
 * builds an exchange request for the user named in the intent. getExchage sends that request and
 * posts the parsed result to handler, which updates the two counters on the main thread and shows
 * a toast with the outcome.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.zhuan.entity.DuiHuanEntivity;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.view.BSToast;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;

public class BuqianActivity extends Activity implements OnClickListener {
	private TextView buqian_kdh, buqian_yidh;
	private String name;
	private BSToast bsToast;
	private int cardNum;
	private String nscard;
	private String ncard;

	/**
	 * Case 1 comes from a parsed response. Status 0 updates both counters, and a null or empty
	 * count is shown as 0; for example, kcard "3" gives "可兑换：3张". Any other status, or case 2 from
	 * a network failure, shows the failure toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				DuiHuanEntivity exchange = (DuiHuanEntivity) msg.obj;
				String dcard = exchange.getDcard();
				int status = exchange.getStatus();
				String yscard = exchange.getYscard();
				String kcard = exchange.getKcard();
				if (status == 0) {
					if (kcard != null && !kcard.equals("")) {
						buqian_kdh.setText("可兑换：" + kcard + "张");
					} else {
						buqian_kdh.setText("可兑换：" + 0 + "张");
					}
					if (yscard != null && !yscard.equals("")) {
						buqian_yidh.setText("已兑换：" + yscard + "张");
					} else {
						buqian_yidh.setText("已兑换：" + 0 + "张");

					}
					bsToast.ToastNoShow(BuqianActivity.this, "成功兑换" + dcard
							+ "张补签卡");
				} else {
					bsToast.ToastNoShow(BuqianActivity.this, "兑换失败");
				}

				break;
			case 2:
				bsToast.ToastNoShow(BuqianActivity.this, "兑换失败");
				break;

			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_buqian);
		ncard = getIntent().getStringExtra("ncard");
		nscard = getIntent().getStringExtra("nscard");
		name = getIntent().getStringExtra("name");
		// Defaults to 0 when the caller passes no card count.
		cardNum = getIntent().getIntExtra("cardNum", 0);
		bsToast = BSToast.createToastConfig();
		initView();
	}

	private void initView() {
		new TitleBuilder(this).setTitleText("补签卡")
				.setLeftImage(R.drawable.leftarrow)
				.setLeftOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				}).build();
		buqian_kdh = (TextView) findViewById(R.id.buqian_kdh);
		buqian_yidh = (TextView) findViewById(R.id.buqian_yidh);
		ImageView buqian_duihuan = (ImageView) findViewById(R.id.buqian_duihuan);
		// At first buqian_yidh shows the available count; a successful exchange result replaces it
		// with the 已兑换 text.
		buqian_yidh.setText("可用：" + cardNum + "张");
		buqian_duihuan.setOnClickListener(this);

	}

	/**
	 * Only successful HTTP responses reach the handler. Other responses post nothing, and the body
	 * is closed in finally even if parsing throws.
	 */
	void getExchage(String url) throws IOException {
		final Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				handler.sendEmptyMessage(2);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				try {
					if (response.isSuccessful()) {
						DuiHuanEntivity duihuan = gson.fromJson(response.body()
								.charStream(), DuiHuanEntivity.class);
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = duihuan;
						handler.sendMessage(msg);

					}
				} finally {
					response.body().close();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buqian_duihuan:
			// The exchange image opens TrActivity; it does not send an exchange request from this
			// screen.
			startActivity(new Intent(BuqianActivity.this, TrActivity.class));
			break;
		}
	}

	class ExchageThread implements Runnable {

		@Override
		public void run() {
			try {
				// A null name is sent as the text "null" because of String.valueOf.
				String url = "http://www.sample-host.example/points/exchangeSign?name="
						+ URLEncoder.encode(String.valueOf(name), "UTF-8");
				getExchage(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
