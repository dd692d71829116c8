/*
 * Hands sharing content to a separately installed app and, when that fails, offers to download it.
 * share sends ACTION_SEND explicitly to the MainActivity of the package saved under pkname, with
 * shareType, targetUrl, imgUrl and content extras. If starting it throws, a dialog appears whose
 * OK button starts DownloadThread. Download progress and completion come back through handler,
 * which starts installation. apkDir, apkUrl, downloadProgress and cancelled are package-visible
 * because the download thread and the handler read or write them.
 */
package com.dallefen.zkalljar.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public final class UpdateHelper {
	Activity activity;
	String apkUrl;
	String apkDir;

	int downloadProgress; // 当前进度

	private String imageUrl, content, targetUrl;
	private int shareType;

	private String packageName;

	public UpdateHelper(Activity activity, int shareType, String imageUrl, String targetUrl, String content) {
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.content = content;
		this.targetUrl = targetUrl;
		this.shareType = shareType;
		// The target package is read once here, so a later change to the preference needs a new
		// helper.
		this.packageName = PrefsUtil.getString2(activity, "pkname", "");
	}

	private void showDialog() {
		final Dialog dlg = new Dialog(activity);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(activity, ResourceUtil.getResId(activity, "layout", "zk_dialog_dlsh"), null);
		dlg.setContentView(view);

		TextView cancelView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "zk_dialog_cancle"));
		TextView okView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "zk_dialog_ok"));

		cancelView.setOnClickListener(new CancelClickListener(this, dlg));
		okView.setOnClickListener(new OkClickListener(this, dlg));

		Window window = dlg.getWindow();
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog width is 90% of the display width; for example, 648 px on a 720 px screen.
		params.width = (int) (display.getWidth() * 0.9);

		window.setAttributes(params);
		dlg.show();
	}

	public final void share() {
		// The two branches differ only in the shareType extra: 1 here, and 2 for every other
		// value.
		if (shareType == 1) {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, packageName + ".MainActivity"));
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra("shareType", 1);
				intent.putExtra("targetUrl", targetUrl);
				intent.putExtra("imgUrl", imageUrl);
				intent.putExtra("content", content);

				activity.startActivity(intent);
			} catch (Exception e) {
				// Any exception from building or starting the share intent lands here and opens
				// the download dialog.
				showDialog();
				Toast.makeText(activity, "开始下载，请稍候...", Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, packageName + ".MainActivity"));
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra("shareType", 2);
				intent.putExtra("targetUrl", targetUrl);
				intent.putExtra("imgUrl", imageUrl);
				intent.putExtra("content", content);

				activity.startActivity(intent);
			} catch (Exception e) {
				showDialog();
				Toast.makeText(activity, "开始下载，请稍候...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private final int progressMsg = 3; // 更新数据
	private final int doneMsg = 4; // 完成下载
	/**
	 * DownloadThread checks this after each written chunk; true ends its loop.
	 */
	boolean cancelled = false;

	/**
	 * Created together with the helper, so it binds to the looper of the thread that constructs
	 * UpdateHelper; DownloadThread reaches that thread through it.
	 */
	Handler handler = new UpdateHandler(this);
}
