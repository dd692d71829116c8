package com.ixriro.zhuan.game.juqi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 军棋游戏界面：每天只限10次，胜利后获得500-1000e币
 */
public class JunQiActivity extends Activity {
	private static final int AWARD = 3;
	private JunQiView jqView;
	private JunQiView.GameThread gameThread;
	private String name;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case JunQiView.WIN:
				Toast.makeText(JunQiActivity.this, "你赢了！", Toast.LENGTH_SHORT).show();
				addScore(500 + new Random().nextInt(501));
				break;
			case JunQiView.LOSE:
				Toast.makeText(JunQiActivity.this, "很遗憾，你输了，再接再厉！", Toast.LENGTH_SHORT).show();
				break;
			case AWARD:
				if (msg.arg1 == 1) {
					Toast.makeText(JunQiActivity.this, "恭喜获得" + msg.arg2 + "e币", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(JunQiActivity.this, "本局没有获得e币", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		name = SharePerUtils.getString(this, "userName", "");
		if (!countGame()) {
			Toast.makeText(this, "今天的次数已经用完，明天再来吧", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		jqView = new JunQiView(this);
		setContentView(jqView);
		jqView.setHandler(handler);
		if (getIntent().getBooleanExtra("play", false)) {
			jqView.newGame();
		}
		gameThread = jqView.getThread();
		gameThread.setRunning(true);
		gameThread.start();
	}

	/** 记一局；今天已满10局返回 false */
	private boolean countGame() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		SharedPreferences sp = getSharedPreferences("junqi", Context.MODE_PRIVATE);
		int num = today.equals(sp.getString("jqday", "")) ? sp.getInt("jqnum", 0) : 0;
		if (num >= 10) {
			return false;
		}
		sp.edit().putString("jqday", today).putInt("jqnum", num + 1).commit();
		return true;
	}

	/** 胜利加分 */
	private void addScore(final int score) {
		new Thread() {
			public void run() {
				int status = new HttpParse(JunQiActivity.this).Addjifyouxi(score, "junqi", name);
				handler.obtainMessage(AWARD, status, score).sendToTarget();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		if (gameThread != null) {
			gameThread.setRunning(false);
		}
		super.onDestroy();
	}
}
