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
import android.widget.Toast;

import com.ixriro.zhuan.entity.QuanBean;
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
 * Description:壕猜拳 出拳后由服务器出拳并结算
 */
public class GameQuanActivity extends Activity implements View.OnClickListener {
	private static final int QUAN_SUCEESS = 1;
	private static final int QUAN_FAIL = 2;
	// 1:石头 2:剪刀 3:布
	private static final int[] QUAN_IMG = { R.drawable.quantou2, R.drawable.game_shitou,
			R.drawable.jiandao2, R.drawable.game_bu };
	private ImageView cq_diann, cq_my;
	private TextView cq_result;
	private String name;
	private String imis;
	// 等待服务器结算时不能再出拳
	private boolean playing = false;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUAN_SUCEESS:
				showResult((QuanBean) msg.obj);
				break;
			case QUAN_FAIL:
				Toast.makeText(GameQuanActivity.this, "服务器异常！", Toast.LENGTH_SHORT).show();
				break;
			}
			playing = false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_cequan);
		name = SharePerUtils.getString(this, "userName", "");
		imis = Utils.getImei(this);
		initView();
	}

	private void initView() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("壕猜拳");
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		cq_diann = (ImageView) findViewById(R.id.cq_diann);
		cq_my = (ImageView) findViewById(R.id.cq_my);
		cq_result = (TextView) findViewById(R.id.cq_result);
		setting_back.setOnClickListener(this);
		findViewById(R.id.cq_shitou).setOnClickListener(this);
		findViewById(R.id.cq_jiandao).setOnClickListener(this);
		findViewById(R.id.cq_bu).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.cq_shitou:
			chuquan(1);
			break;
		case R.id.cq_jiandao:
			chuquan(2);
			break;
		case R.id.cq_bu:
			chuquan(3);
			break;
		default:
			break;
		}
	}

	/** 出拳 */
	private void chuquan(int quan) {
		if (playing) {
			return;
		}
		playing = true;
		cq_my.setImageResource(QUAN_IMG[quan]);
		cq_diann.setImageResource(QUAN_IMG[0]);
		cq_result.setText("电脑出拳中…");
		String url = HttpUrl.GAME_CQ + "?name=" + Uri.encode(name) + "&imsi=" + imis + "&quan=" + quan;
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				mHandler.obtainMessage(QUAN_FAIL).sendToTarget();
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					QuanBean bean = new Gson().fromJson(response.body().string(), QuanBean.class);
					mHandler.obtainMessage(QUAN_SUCEESS, bean).sendToTarget();
				} catch (Exception e) {
					mHandler.obtainMessage(QUAN_FAIL).sendToTarget();
				}
			}
		});
	}

	/** 显示电脑的拳和结果 0:平局 1:赢 2:输 3:次数已用完 */
	private void showResult(QuanBean bean) {
		if (bean == null) {
			return;
		}
		if (bean.getQuan() >= 1 && bean.getQuan() <= 3) {
			cq_diann.setImageResource(QUAN_IMG[bean.getQuan()]);
		}
		switch (bean.getStatus()) {
		case 0:
			cq_result.setText("平局，再来一次！");
			break;
		case 1:
			cq_result.setText("你赢了！恭喜获得" + bean.getScore() + "e币");
			break;
		case 2:
			cq_result.setText("你输了，再接再厉！");
			break;
		default:
			cq_result.setText("今天的次数已经用完，明天再来吧");
			break;
		}
	}
}
