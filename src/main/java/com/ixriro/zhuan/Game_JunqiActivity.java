/*
 * Shows the start menu of the junqi game. Creating the screen shows an advert and starts a
 * background report that the player entered a game, and each start fills a banner into liner31.
 * onClick opens JunQiActivity with play set to true, shows the help dialog, or closes the menu.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.comment.BaseActivity;
import com.ixriro.zhuan.game.juqi.JunQiActivity;
import com.ixriro.zhuan.game.juqi.JunQiView;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.Utils;

public class Game_JunqiActivity extends BaseActivity {

	private Button help;
	private Button exit;
	private Button play;
	private JunQiView jqView;
	private JunQiView.GameThread gameThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_morejunqi);
		CookieSyncManager.createInstance(this);
		//呈现广告
		Utils.showe(Game_JunqiActivity.this);
		initView();
		TelMessage();
	}
	
	@Override
	protected void onStart() {
		//积分墙 （横幅）
		LinearLayout li = (LinearLayout)this.findViewById(R.id.liner31);
		Utils.webview(Game_JunqiActivity.this,li);
		super.onStart();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		// Only looks the buttons up; no listener is set on them in this class.
		play = (Button) this.findViewById(R.id.play);
		help = (Button) this.findViewById(R.id.help);
		exit = (Button) this.findViewById(R.id.exit);
	}


	/**
	 * The class does not implement View.OnClickListener and registers no listener, so this method
	 * runs only when clicks are routed to it by name from outside this class.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help:
			showAbout();
			break;
		case R.id.exit:
			finish();
			break;
		case R.id.play:
			Intent intent = new Intent(Game_JunqiActivity.this,JunQiActivity.class);
			// The menu is not finished here, so it stays on the back stack under JunQiActivity.
			intent.putExtra("play", true);
			startActivity(intent);
			
			break;
		default:
			break;

		}
	}

	/**
	 * 显示帮助
	 */
	@SuppressLint("ResourceAsColor")
	private void showAbout() {

		// Builds a centred title row of the icon and help caption over the title_img background
		// and uses it as the dialog's custom title; the single negative button only cancels the
		// dialog.
		LinearLayout layout = new LinearLayout(this);
	
		TextView tv = new TextView(this);
		tv.setText("帮助");
		tv.setTextSize(18);
		tv.setTextColor(getResources().getColor(R.color.brand_gallery_blue));

		ImageView im = new ImageView(this);
		im.setImageResource(R.drawable.iconyi);

		LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(im, pm);
		layout.addView(tv, pm);
		layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_img));

		layout.setGravity(Gravity.CENTER);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alert = builder
				.setCustomTitle(layout)
				.setMessage("本游戏每天只限10次，游戏胜利后将获得500-1000e币的奖励，点击游戏中的广告，将有机会获得3-5倍的e币！")
				.setNegativeButton(getText(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						}).create();

		alert.show();
	}

	/**
	 * Passes every key to the base class unchanged.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onMessage(Message msg) {
		

	}

	@Override
	protected void init() {
		

	}
	
	/**
	 * Sends the same entry report as the egg game on a worker thread: the stored name or else
	 * userName, plus the device id, with the reply ignored.
	 */
	private void TelMessage() {
		new Thread() {
			public void run() {
				Looper.prepare();
				SharedPreferences spname = getSharedPreferences("zz",
						Context.MODE_PRIVATE + Context.MODE_APPEND);
				String ename = spname.getString("name", "");
				String yname = "";
				if (!ename.equals("") && ename != null) {
					yname = ename;
				} else {
					String edname = SharePerUtils.getString(Game_JunqiActivity.this, "userName", "");
					yname = edname;
				}
				
				String imis = Utils.getImei(Game_JunqiActivity.this);
				HttpParse hu = new HttpParse(Game_JunqiActivity.this);
				String url = HttpAddress.urlcomegame(yname, imis);
				hu.sharerr(url);
			};
		}.start();
	}
	
}
