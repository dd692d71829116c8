/*
 * Lets a user claim a newcomer bonus by entering a phone number. onClick checks the number, and
 * requestXSHB sends it as a GET request together with the stored user name and the value from
 * Utils.getImei. The JSON reply is parsed into QianDaoBean, and its status picks the message
 * written to hb_nn. Results reach the views only through CommonUtil.runOnUIThread.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.entity.QianDaoBean;
import com.ixriro.zhuan.util.CommonUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class NewHBActivity extends Activity implements View.OnClickListener {

	private EditText hb_phone;
	private TextView hb_nn;
	private String name;
	private String imis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_newhb);
		name=SharePerUtils.getString(this, "userName", "");
		imis=Utils.getImei(this);
		initView();
	}

	private void initView() {
		LinearLayout hb_back = (LinearLayout) findViewById(R.id.hb_back);
		hb_phone = (EditText) findViewById(R.id.hb_phone);
		TextView hb_newlq = (TextView) findViewById(R.id.hb_newlq);
		hb_nn = (TextView) findViewById(R.id.hb_nn);

		hb_back.setOnClickListener(this);
		hb_newlq.setOnClickListener(this);

	}

	private void requestXSHB(final String phone) {
		new Thread() {
			public void run() {
				HttpUtils utils = new HttpUtils();
				// Cache expiry 0 makes every claim request go to the server instead of being
				// answered from the HTTP cache.
				utils.configCurrentHttpCacheExpiry(0);
				// Only the name is URL-encoded. The phone is only length-checked in onClick, and
				// imis is appended exactly as Utils.getImei returned it.
				utils.send(
						HttpRequest.HttpMethod.GET,
						"http://www.e-zhuan.com/redcontroller/newgetRed?name="+Uri.encode(name)+"&phone="+phone+"&imsi="+imis,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								CommonUtil.runOnUIThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(NewHBActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
									}
								});
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								Gson gson = new Gson();
								QianDaoBean qiandao = gson.fromJson(
										arg0.result, QianDaoBean.class);
								// Status 0 means the bonus was granted and 1 means already
								// claimed. Statuses 2 and 3 both show the not-eligible text, and
								// any other status leaves hb_nn unchanged.
								int status=qiandao.getStatus();
								if(status==0) {
									CommonUtil.runOnUIThread(new Runnable() {
										@Override
										public void run() {
											hb_nn.setText("成功领取10000e币");
										}
									});
								}else if(status==1){
									CommonUtil.runOnUIThread(new Runnable() {
										@Override
										public void run() {
											hb_nn.setText("您已经领取过了！");
										}
									});
								}else if(status==2){
									CommonUtil.runOnUIThread(new Runnable() {
										@Override
										public void run() {
											hb_nn.setText("您不符合领取条件");
										}
									});
								}else if(status==3){
									CommonUtil.runOnUIThread(new Runnable() {
										@Override
										public void run() {
											hb_nn.setText("您不符合领取条件");
										}
									});
								}
							}

						});
			};
		}.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.hb_back:
			finish();
			break;
		case R.id.hb_newlq:
			String phone = hb_phone.getText().toString();
			// A request goes out only for exactly 11 characters, and digits are not checked. E.g.
			// "12345" gives the wrong-number toast and an empty field gives the fill-in toast,
			// with no request in either case.
			if (phone != null && !"".equals(phone)) {
				if (phone.length() == 11) {
					requestXSHB(phone);
				} else {
					Toast.makeText(this, "您输入的手机号有误", Toast.LENGTH_SHORT)
					.show();
				}
			} else {
				Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

}
