package com.dallefen.zkalljar;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallefen.zkalljar.util.AppUtils;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;

/**
 * 阅读/转发任务页：type 1 阅读（停留计时后领取奖励），type 2 转发（分享弹窗），type 0 只浏览
 */
public class Zk_Browse_Activity extends BaseActivity {
	String appKey, userId, deviceId;
	int taskId;
	String txtName;
	int scanCount; // 浏览奖励
	String imgUrl, taskUrl;
	int flag; // 领取奖励返回的状态
	Handler handler = new BrowseHandler(this);
	PopupWindow sharePopup;
	TextView browseTextView;
	private int type, minute, forwardCount;
	private String moneyType;
	private TextView backButton, titleView, rewardView, shareButton;
	private WebView webView;
	private CountdownTimer countdownTimer;

	static void showSharePopup(Zk_Browse_Activity activity) {
		if (activity.sharePopup == null) {
			View view = View.inflate(activity, ResourceUtil.getResId(activity, "layout", "zk_share_popu"), null);
			view.findViewById(ResourceUtil.getResId(activity, "id", "zk_share_wechat"))
					.setOnClickListener(new OptionOneClickListener(activity));
			view.findViewById(ResourceUtil.getResId(activity, "id", "zk_share_circle"))
					.setOnClickListener(new OptionTwoClickListener(activity));
			view.findViewById(ResourceUtil.getResId(activity, "id", "zk_share_cancel"))
					.setOnClickListener(new CancelDialogClickListener(activity));
			activity.sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		activity.sharePopup.showAtLocation(activity.browseTextView, Gravity.BOTTOM, 0, 0);
	}

	static String getErrorMessage() {
		return "获取服务器时间失败";
	}

	// 阅读计时结束：领取奖励
	void setViewData() {
		rewardView.setText("阅读完成，正在领取奖励...");
		new SubmitOrderThread(this).start();
	}

	@Override
	public final int getLayoutId() {
		return ResourceUtil.getResId(this, "layout", "zk_activity_browse_des");
	}

	@Override
	public final void initViews() {
		Intent intent = getIntent();
		taskUrl = intent.getStringExtra("url");
		type = intent.getIntExtra("type", 0);
		moneyType = intent.getStringExtra("moneyType");
		taskId = intent.getIntExtra("tid", 0);
		txtName = intent.getStringExtra("txtname");
		scanCount = intent.getIntExtra("scan", 0);
		minute = intent.getIntExtra("time", 0);
		forwardCount = intent.getIntExtra("forward", 0);
		imgUrl = intent.getStringExtra("img");
		appKey = PrefsUtil.getString2(this, "appkey", "");
		userId = PrefsUtil.getString2(this, "userid", "");
		deviceId = AppUtils.getImei(this);

		backButton = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_all_back"));
		titleView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_all_title"));
		rewardView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_bd_reward"));
		browseTextView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_bd_time"));
		shareButton = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_bd_share"));
		webView = (WebView) findViewById(ResourceUtil.getResId(this, "id", "zk_bd_web"));
	}

	@Override
	public final void initListeners() {
		backButton.setOnClickListener(new FinishBrowseClickListener(this));
		shareButton.setOnClickListener(new BrowseClickListener(this));
	}

	@Override
	public final void initData() {
		titleView.setText(txtName != null ? txtName : "任务详情");
		if (type == 1) {
			rewardView.setText("停留" + minute + "分钟可获得" + scanCount + moneyType);
			countdownTimer = new CountdownTimer(this, minute * 60 * 1000L);
			countdownTimer.start();
		} else if (type == 2) {
			rewardView.setText("好友浏览+" + scanCount + moneyType + "，有效转发+" + forwardCount + moneyType);
			shareButton.setVisibility(View.VISIBLE);
		} else {
			rewardView.setVisibility(View.GONE);
		}
		webView.setWebViewClient(new WebViewClient());
		if (taskUrl != null) {
			webView.loadUrl(taskUrl);
		}
		new FetchInfoThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
	}
}
