package com.ixriro.zhuan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpParse;
import com.dallefen.zkalljar.util.Md5Util;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;

import java.net.URLEncoder;

/**
 * 兑换确认：显示所选项目和所需e币，填写帐号后提交 user/exchange
 */
public class DuihuanDatilMoney extends BaseActivity implements View.OnClickListener {

	/** 1元 = 10000 e币 */
	private static final long RATE = 10000;
	private TextView tit, tv_money_item, tv_money_points, tv_money_use, tv_account;
	private EditText et_account;
	private LinearLayout setting_back;
	private String cc, cc2, yname, imei, account;
	private int position, flag;
	private long points;
	private boolean submitting;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(DuihuanDatilMoney.this, "兑换申请已提交，请在兑换记录中查看进度", Toast.LENGTH_LONG).show();
				finish();
				break;
			case 2:
				Toast.makeText(DuihuanDatilMoney.this, "您的e币不足，快去赚取吧", Toast.LENGTH_SHORT).show();
				submitting = false;
				break;
			default:
				Toast.makeText(DuihuanDatilMoney.this, "兑换失败，请检查您的网络", Toast.LENGTH_SHORT).show();
				submitting = false;
				break;
			}
		}
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.duihuan_datil_money1);
		cc = getIntent().getStringExtra("cc");
		cc2 = getIntent().getStringExtra("cc2");
		position = getIntent().getIntExtra("arg2", 0);
		flag = getIntent().getIntExtra("flag2", 0);
		yname = SharePerUtils.getString(this, "userName", "");
		imei = Utils.getImei(this);
		points = Long.parseLong(cc2) * RATE;
	}

	@Override
	public void initViews() {
		tit = (TextView) findViewById(R.id.title);
		setting_back = (LinearLayout) findViewById(R.id.setting_back);
		tv_money_item = (TextView) findViewById(R.id.tv_money_item);
		tv_money_points = (TextView) findViewById(R.id.tv_money_points);
		tv_money_use = (TextView) findViewById(R.id.tv_money_use);
		tv_account = (TextView) findViewById(R.id.tv_account);
		et_account = (EditText) findViewById(R.id.et_account);
	}

	@Override
	public void initListeners() {
		setting_back.setOnClickListener(this);
		findViewById(R.id.btn_duihuan).setOnClickListener(this);
	}

	@Override
	public void initData() {
		tit.setText("确认兑换");
		tv_money_item.setText(cc);
		tv_money_points.setText("需要：" + points + "e币");
		tv_money_use.setText("可用：" + SharePerUtils.getLong(this, "useRich", 0) + "e币");
		// 支付宝填支付宝帐号，话费填手机号，其余（Q币、会员、Q钻）填QQ号
		String acc;
		if (flag == 1) {
			tv_account.setText("支付宝帐号：");
			acc = SharePerUtils.getString(this, "alipay", "");
		} else if (flag == 0) {
			tv_account.setText("手机号：");
			acc = SharePerUtils.getString(this, "phone", "");
		} else {
			tv_account.setText("QQ号：");
			acc = SharePerUtils.getString(this, "qq", "");
		}
		if (!"null".equals(acc)) {
			et_account.setText(acc);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.btn_duihuan:
			account = et_account.getText().toString().trim();
			if ("".equals(account)) {
				Toast.makeText(this, "请填写兑换帐号", Toast.LENGTH_SHORT).show();
			} else if (!submitting) {
				submitting = true;
				new Thread(duihuanRunnable).start();
			}
			break;
		}
	}

	Runnable duihuanRunnable = new Runnable() {
		public void run() {
			Looper.prepare();
			try {
				long lo = System.currentTimeMillis();
				StringBuilder str = new StringBuilder(String.valueOf(lo));
				str.append(flag).append(yname).append(imei).append("YOUR_SIGN_KEY");
				String data = Md5Util.md5(str.toString());
				String url = HttpAddress.urlduihuan(imei, flag, points, position, yname,
						URLEncoder.encode(account, "UTF-8"), lo, data);
				new HttpParse(DuihuanDatilMoney.this);
				int status = HttpParse.getstatusc(url);
				mHandler.obtainMessage(status).sendToTarget();
			} catch (Exception e) {
				mHandler.obtainMessage(0).sendToTarget();
			}
		}
	};
}
