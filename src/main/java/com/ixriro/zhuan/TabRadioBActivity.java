package com.ixriro.zhuan;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

/**
 * 主界面：底部五个选项卡（赚钱、排行、社区、兑换、我的），
 * 每个选项卡是一个界面，由 LocalActivityManager 启动后嵌在上面的内容区
 */
public class TabRadioBActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {
	/** 退出登录时（SettingActivity）用来关闭主界面 */
	public static TabRadioBActivity instance;
	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.main1);
		content = (FrameLayout) findViewById(R.id.main_content);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		radioGroup.setOnCheckedChangeListener(this);
		radioGroup.check(R.id.rb_zhuan);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_zhuan:
			showTab("zhuan", ZhuanActivity.class);
			break;
		case R.id.rb_rank:
			showTab("rank", RankActivity.class);
			break;
		case R.id.rb_community:
			showTab("community", CommunityActivity.class);
			break;
		case R.id.rb_duihuan:
			showTab("duihuan", Duihuan.class);
			break;
		case R.id.rb_my:
			showTab("my", MyActivity.class);
			break;
		default:
			break;
		}
	}

	/** 启动（或切回）选项卡的界面，只显示它 */
	private void showTab(String tag, Class<? extends Activity> cls) {
		Window window = getLocalActivityManager().startActivity(tag, new Intent(this, cls));
		View view = window.getDecorView();
		for (int i = 0; i < content.getChildCount(); i++) {
			content.getChildAt(i).setVisibility(View.GONE);
		}
		if (view.getParent() == null) {
			content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		view.setVisibility(View.VISIBLE);
	}

	/** 返回键交给当前选项卡的界面（它们有"再按一次退出程序"），它关闭时主界面也关闭 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Activity current = getLocalActivityManager().getCurrentActivity();
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && current != null) {
			boolean handled = current.dispatchKeyEvent(event);
			if (current.isFinishing() && !isFinishing()) {
				finish();
			}
			return handled;
		}
		return super.dispatchKeyEvent(event);
	}
}
