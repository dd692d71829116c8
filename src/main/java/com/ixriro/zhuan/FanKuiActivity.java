package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;

import java.net.URLEncoder;
import java.util.List;

/**
 * 意见反馈：user/back_propose
 */
public class FanKuiActivity extends Activity implements View.OnClickListener {

	private EditText et_suggest;
	private String propose;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(FanKuiActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 2:
				Toast.makeText(FanKuiActivity.this, "提交失败，请检查您的网络", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.more_suggest);
		((TextView) findViewById(R.id.title)).setText("意见反馈");
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(this);
		et_suggest = (EditText) findViewById(R.id.et_suggest);
		findViewById(R.id.btn_suggest).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.btn_suggest:
			propose = et_suggest.getText().toString().trim();
			if ("".equals(propose)) {
				Toast.makeText(this, "请填写您的意见或建议", Toast.LENGTH_SHORT).show();
			} else {
				new Thread(fkRunnable).start();
			}
			break;
		}
	}

	Runnable fkRunnable = new Runnable() {
		public void run() {
			Looper.prepare();
			try {
				String imei = Utils.getImei(FanKuiActivity.this);
				String name = SharePerUtils.getString(FanKuiActivity.this, "userName", "");
				String url = HttpAddress.urlfkui(imei, name,
						URLEncoder.encode(propose, "UTF-8").replace("+", "%20"));
				new HttpParse(FanKuiActivity.this);
				List<String> result = HttpParse.getfhui(url);
				// 返回 [name, status]
				if (result.size() == 2 && "1".equals(result.get(1))) {
					mHandler.obtainMessage(1).sendToTarget();
				} else {
					mHandler.obtainMessage(2).sendToTarget();
				}
			} catch (Exception e) {
				mHandler.obtainMessage(2).sendToTarget();
			}
		}
	};
}
