package com.dallefen.zkalljar;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallefen.zkalljar.adapter.DownStepAdapter;
import com.dallefen.zkalljar.service.ZkService;
import com.dallefen.zkalljar.util.AppUtils;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务详情：任务步骤、下载安装、打开试玩计时、领取奖励
 */
public class Zk_Download_Activity extends BaseActivity {
	String appPackage, appKey, userId, deviceId, appIcon, downUrl;
	private String appName, appSize, moneyType, downMoney;
	Bitmap iconBitmap;
	ImageView iconView;
	File apkFile;
	int downloadState; // 下载进度
	Handler handler = new DownloadHandler(this);
	ProgressBar progressBar;
	TextView progressTextView;
	TextView downloadButton;
	RelativeLayout progressLayout;
	List dataList = new ArrayList();
	List items;
	DownStepAdapter adapter;
	int retryCount; // 领取奖励返回的状态
	int progressCount; // 任务奖励
	int stepCount; // 当前任务id
	int waitMinutes; // 试玩分钟数
	int goType; // 1首页下载任务 2深度任务
	boolean timedMode; // true: 回到本页时按startTime计时; false: 由ZkService计时
	long startTime;
	Intent serviceIntent;
	private PackageAddedReceiver packageReceiver;
	private TextView backButton;

	static File getApkFile(String url) {
		return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
				url.substring(url.lastIndexOf("/"), url.length()));
	}

	static void installApk(Zk_Download_Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(activity.apkFile), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	static void startDownloadTask(Zk_Download_Activity activity, String url) {
		new Thread(new DownloadFileRunnable(activity, url)).start();
	}

	// 安装完成：上报安装记录
	static void onPackageAdded(Zk_Download_Activity activity) {
		activity.downloadButton.setText("打开试玩");
		new ReportLogThread(activity).start();
	}

	@Override
	public final int getLayoutId() {
		return ResourceUtil.getResId(this, "layout", "zk_activity_download_des");
	}

	@Override
	public final void initViews() {
		Intent intent = getIntent();
		appName = intent.getStringExtra("appName");
		appSize = intent.getStringExtra("appSize");
		appPackage = intent.getStringExtra("appPackage");
		appIcon = intent.getStringExtra("appIcon");
		downUrl = intent.getStringExtra("downUrl");
		moneyType = intent.getStringExtra("moneyType");
		downMoney = intent.getStringExtra("downMoeny");
		goType = intent.getIntExtra("goType", 1);
		appKey = PrefsUtil.getString2(this, "appkey", "");
		userId = PrefsUtil.getString2(this, "userid", "");
		deviceId = AppUtils.getImei(this);
		PrefsUtil.setString(this, "package", appPackage);
		PrefsUtil.setInt(this, "goType", goType);
		// 5.0起getRunningTasks只能看到本应用，改为回到本页时计时
		timedMode = Build.VERSION.SDK_INT >= 21;
		serviceIntent = new Intent(this, ZkService.class);

		backButton = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_all_back"));
		TextView titleView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_all_title"));
		iconView = (ImageView) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_icon"));
		TextView nameView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_name"));
		TextView sizeView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_size"));
		TextView moneyView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_money"));
		ListView stepListView = (ListView) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_lv"));
		progressLayout = (RelativeLayout) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_pb"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_progress"));
		progressTextView = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_showpro"));
		downloadButton = (TextView) findViewById(ResourceUtil.getResId(this, "id", "zk_dld_bt"));

		titleView.setText("任务详情");
		nameView.setText(appName);
		sizeView.setText("大小：" + appSize);
		moneyView.setText("+" + downMoney + moneyType);
		if (getPackageManager().getLaunchIntentForPackage(appPackage) != null) {
			downloadButton.setText("打开试玩");
		}
		adapter = new DownStepAdapter(this, dataList, moneyType);
		stepListView.setAdapter(adapter);
	}

	@Override
	public final void initListeners() {
		backButton.setOnClickListener(new DownloadCloseClickListener(this));
		downloadButton.setOnClickListener(new LaunchAppClickListener(this));
	}

	@Override
	public final void initData() {
		new FetchTaskInfoThread(this).start();
		new LoadImageThread(this).start();
		// 监听应用安装完成
		packageReceiver = new PackageAddedReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 试玩回来：时间够了领取奖励
		if (timedMode && startTime != 0) {
			long played = System.currentTimeMillis() - startTime;
			startTime = 0;
			if (played >= waitMinutes * 60 * 1000L) {
				new FetchRewardThread(this).start();
			} else {
				Toast.makeText(this, "任务还没有完成哦，请继续努力！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(packageReceiver);
	}
}
