package com.dallefen.zkalljar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixriro.zhuan.Ad_zkActivity;
import com.ixriro.zhuan.util.SharePerUtils;

/**
 * 积分墙SDK示例页：打开积分墙、扣除10积分，积分回调写日志
 */
public class MainActivity extends Activity {
	ZkWallInstance wallInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wallInstance = new ZkWallInstance(this, Ad_zkActivity.ZK_APPKEY,
				SharePerUtils.getString(this, "userName", ""), new ScoreLogListener(this));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button openButton = new Button(this);
		openButton.setText("打开积分墙");
		openButton.setOnClickListener(new WallInstallListener(this));
		Button reduceButton = new Button(this);
		reduceButton.setText("扣除10积分");
		reduceButton.setOnClickListener(new ReduceScoreListener(this));
		layout.addView(openButton);
		layout.addView(reduceButton);
		setContentView(layout);
	}
}
