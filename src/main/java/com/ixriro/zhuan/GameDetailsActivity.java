package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Description:每日游戏详情 开始游戏
 */
public class GameDetailsActivity extends Activity implements View.OnClickListener {
	private String game_name;
	private String game_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.html_game_detail);
		Intent intent = getIntent();
		game_name = intent.getStringExtra("game_name");
		game_address = intent.getStringExtra("game_address");
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(game_name);
		LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back);
		ImageView gd_bg = (ImageView) findViewById(R.id.gd_bg);
		ImageView gd_icon = (ImageView) findViewById(R.id.gd_icon);
		TextView gd_name = (TextView) findViewById(R.id.gd_name);
		TextView gd_des = (TextView) findViewById(R.id.gd_des);
		TextView gd_time = (TextView) findViewById(R.id.gd_time);
		TextView gd_award = (TextView) findViewById(R.id.gd_award);
		Picasso.with(this).load(intent.getStringExtra("game_bg")).placeholder(R.drawable.touxiang1)
				.error(R.drawable.touxiang1).into(gd_bg);
		Picasso.with(this).load(intent.getStringExtra("game_icon")).placeholder(R.drawable.touxiang1)
				.error(R.drawable.touxiang1).into(gd_icon);
		gd_name.setText(game_name);
		gd_des.setText(intent.getStringExtra("game_des"));
		gd_time.setText("活动时间：" + intent.getStringExtra("time"));
		gd_award.setText("奖励：" + intent.getIntExtra("award", 0) + "e币");
		setting_back.setOnClickListener(this);
		findViewById(R.id.gd_play).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.gd_play:
			Intent play = new Intent(this, PlayWebViewActivity.class);
			play.putExtra("url", game_address);
			play.putExtra("name", game_name);
			startActivity(play);
			break;
		default:
			break;
		}
	}
}
