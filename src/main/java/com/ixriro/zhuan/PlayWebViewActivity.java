/*
 * Hosts one web game: the url and name extras from the launching intent set the page to load and
 * the title. The page runs in a WebView added to play_web in code, and a banner ad fills play_ad.
 * A help button opens an explanation dialog, and closing the screen schedules the whole process to
 * exit.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.util.Utils;

/**
 * Description:加载web页面1
 */
public class PlayWebViewActivity extends Activity {
	private String url;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_playweb);
		url = getIntent().getStringExtra("url");
		name = getIntent().getStringExtra("name");
		Utils.showe(this);
		initView();
	}

	private void initView() {
		TextView title = (TextView) findViewById(R.id.play_title);
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.play_setting_back);
		findViewById(R.id.play_sm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		FrameLayout fl = (FrameLayout) findViewById(R.id.play_web);
		LinearLayout play_ad = (LinearLayout) findViewById(R.id.play_ad);
		title.setText(name);
		setting_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView game_webview = new WebView(this);
		fl.addView(game_webview);
		// Returning true after loading the link in the same view keeps every navigation inside
		// this WebView instead of handing it to another app.
		game_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		AdView adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, "YOUR_PLAYWEB_APP_ID");
		AdView.setAppSec(this, "YOUR_PLAYWEB_APP_ID");
		play_ad.addView(adView);
		// JavaScript, DOM storage, database and app cache are switched on so the game page can run
		// scripts and keep local data between loads.
		game_webview.getSettings().setJavaScriptEnabled(true);
		game_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		game_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		game_webview.getSettings().setDomStorageEnabled(true);
		game_webview.getSettings().setDatabaseEnabled(true);
		game_webview.getSettings().setAppCacheEnabled(true);
		// Loads the url extra; the title set above shows empty text when the name extra is absent.
		game_webview.loadUrl(url);
	}

	private void showDialog() {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		dialogBuilder.withTitle("游戏说明").withTitleColor("#ffffffff").withDividerColor("#11000000")
				.withDialogColor("#ffffffff").isCancelableOnTouchOutside(true).withDuration(700).withEffect(Effectstype.RotateLeft)
				.withButton1Text("了解").setCustomView(R.layout.dialog_lekanshuoming, this).setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).show();
		// These text views come from the dialog's custom layout and are filled after show(); the
		// second one is hidden so only the single explanation appears.
		TextView lk_sm = (TextView) dialogBuilder.findViewById(R.id.lk_sm);
		TextView lk_sm1 = (TextView) dialogBuilder.findViewById(R.id.lk_sm1);
		lk_sm.setText("游戏设置积分等级奖励，达到一定分数后会激活相应的奖励，具体奖励金额，以实际获取数量为准！");
		lk_sm1.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// 关闭页面1.5秒后结束整个进程
		new Handler().postDelayed(new Runnable() {
			// Runs on the main thread's looper after the activity is gone and ends the whole
			// process, so every other screen of the app closes too.
			public void run() {
				System.exit(0);
			}
		}, 1500);
		super.onDestroy();
	}
}
