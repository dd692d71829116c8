package com.ixriro.zhuan;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.SharePerUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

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
		initIM();
	}

	/** 启动 IM 并以 userName 登录；聊天界面没打开时，收到的消息存进 MsgDb（未读）并通知界面刷新 */
	private void initIM() {
		ECDevice.initial(this, new ECDevice.InitListener() {
			@Override
			public void onInitialized() {
				ECInitParams params = ECInitParams.createParams();
				params.setUserid(SharePerUtils.getString(TabRadioBActivity.this, "userName", ""));
				params.setAppKey("YOUR_APP_KEY");
				params.setToken("YOUR_APP_TOKEN");
				params.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
				params.setMode(ECInitParams.LoginMode.FORCE_LOGIN);
				ECDevice.setOnChatReceiveListener(new OnChatReceiveListener() {
					@Override
					public void OnReceivedMessage(ECMessage msg) {
						new MsgDb(TabRadioBActivity.this).add(msg.getTo(), msg.getForm(),
								((ECTextMessageBody) msg.getBody()).getMessage(), 1, 0, msg.getUserData(), "0", msg.getSessionId());
						sendBroadcast(new Intent("ezhuan.update.imui"));
					}

					public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice) {}
					public void onReceiveMessageNotify(ECMessageNotify notify) {}
					public void onReceiveOfflineMessage(List<ECMessage> msgs) {}
					public void onReceiveOfflineMessageCompletion() {}
					public void onReceiveDeskMessage(ECMessage msg) {}
					public void onOfflineMessageCount(int count) {}
					public int onGetOfflineMessage() { return 0; }
					public void onServicePersonVersion(int version) {}
					public void onSoftVersion(String version, int mode) {}
				});
				ECDevice.login(params);
			}

			@Override
			public void onError(Exception e) {
				Log.e("TabRadioBActivity", "IM init failed", e);
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
			ECDevice.setOnChatReceiveListener(null);
		}
		super.onDestroy();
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
