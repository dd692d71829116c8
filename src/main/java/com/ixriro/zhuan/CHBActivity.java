package com.ixriro.zhuan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.entity.QianDaoBean;
import com.ixriro.zhuan.http.HttpUrl;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Description:老用户抢红包（每天一次）
 */
public class CHBActivity extends Activity implements View.OnClickListener {
	private static final int HB_SUCEESS = 1;
	private static final int HB_FAIL = 2;
	private ImageView chb_hb;
	private TextView chb_nn;
	private String name;
	private String imis;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HB_SUCEESS:
				QianDaoBean bean = (QianDaoBean) msg.obj;
				if (bean.getStatus() == 0) {
					chb_hb.setImageResource(R.drawable.hb_ychai);
					chb_nn.setText("恭喜抢到" + bean.getScore() + "e币");
				} else {
					chb_nn.setText("今天已经抢过了，明天再来吧！");
				}
				break;
			case HB_FAIL:
				chb_nn.setText("网络异常，请稍后再试");
				chb_hb.setOnClickListener(CHBActivity.this);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chb);
		name = SharePerUtils.getString(this, "userName", "");
		imis = Utils.getImei(this);
		LinearLayout chb_back = (LinearLayout) findViewById(R.id.chb_back);
		chb_hb = (ImageView) findViewById(R.id.chb_hb);
		chb_nn = (TextView) findViewById(R.id.chb_nn);
		chb_back.setOnClickListener(this);
		chb_hb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chb_back:
			finish();
			break;
		case R.id.chb_hb:
			chb_hb.setOnClickListener(null);
			requestHB();
			break;
		default:
			break;
		}
	}

	/** 抢红包 */
	private void requestHB() {
		Request request = new Request.Builder()
				.url(HttpUrl.CHB + "?name=" + Uri.encode(name) + "&imsi=" + imis).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				mHandler.obtainMessage(HB_FAIL).sendToTarget();
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					QianDaoBean bean = new Gson().fromJson(response.body().string(), QianDaoBean.class);
					mHandler.obtainMessage(HB_SUCEESS, bean).sendToTarget();
				} catch (Exception e) {
					mHandler.obtainMessage(HB_FAIL).sendToTarget();
				}
			}
		});
	}
}
