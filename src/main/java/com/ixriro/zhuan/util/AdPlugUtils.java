/*
 * Launches a helper app's activity with the user and ad details as intent extras, and offers to
 * download that helper when the launch fails or an update is flagged. openAdPlug picks the target
 * activity by shareType and, when isUpdate is "0", tries to start it; any exception, or isUpdate
 * "1", leads to updateDialog. Confirming there opens a progress dialog and starts a background
 * thread that streams downUrl into a file. That thread posts progress and completion messages to a
 * Handler, which moves the bar and then fires the install intent. The cancel flag, progress value
 * and save path are fields shared between the UI and that thread.
 */
package com.ixriro.zhuan.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixriro.zhuan.R;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 看视频-调用第三方软件，若无软件则下载安装
 */
public class AdPlugUtils {
	private Activity context;
	/**
	 * Only "0" and "1" are acted on: "0" tries the launch first, "1" goes straight to the prompt,
	 * and any other value makes openAdPlug do nothing; it must be non-null since equals is called
	 * on it.
	 */
	private String isUpdate;
	private String name; // 用户名
	private String appid; // 应用ID
	private String adid; // 广告id
	private String extraStr;
	private String adview1; // 传接口1数据
	private String adview2; // 传接口2数据
	private String downUrl; // 更新下载地址
	/**
	 * 1 selects the first helper activity; every other value selects the second.
	 */
	private int shareType;

	private ProgressBar mProgress;
	private final int DOWNLOAD = 3;
	private final int DOWNLOAD_FINISH = 4;
	/**
	 * Set by the download thread before any DOWNLOAD_FINISH is sent, and read afterwards by
	 * installApk.
	 */
	private String mSavePath;
	private Dialog dialog;
	/**
	 * Set by the cancel button on the UI thread and checked by the download loop after each chunk
	 * is written.
	 */
	private boolean cancelUpdate = false;
	private String path;
	/**
	 * Percentage 0–100 written by the download thread and read by the handler's DOWNLOAD case.
	 */
	private int progress;

	public AdPlugUtils(Activity context, int shareType, String name,
			String appid, String adid, String adview1, String adview2,
			String extraStr, String downloadUrl, String isUpdate) {
		this.context = context;
		this.shareType = shareType;
		this.name = name;
		this.appid = appid;
		this.adid = adid;
		this.extraStr = extraStr;
		this.downUrl = downloadUrl;
		this.adview1 = adview1;
		this.adview2 = adview2;
		this.isUpdate = isUpdate;
	}

	/**
	 * Both branches send the same extras and differ only in the explicit component; starting a
	 * component that is not installed throws, and that exception is what leads to the download
	 * prompt.
	 */
	public void openAdPlug() {
		if (shareType == 1) {
			if (isUpdate.equals("0")) {
				try {
					Intent intent1 = new Intent();
					ComponentName comp = new ComponentName("com.cnvcs.gomoku",
							"com.cnvcs.gomoku.KuaiLookActivity");
					intent1.setComponent(comp);
					intent1.setAction("android.intent.action.SEND");
					intent1.putExtra("name", name);
					intent1.putExtra("appid", appid);
					intent1.putExtra("adid", adid);
					intent1.putExtra("str", extraStr);
					intent1.putExtra("adview1", adview1);
					intent1.putExtra("adview2", adview2);
					// "type" is sent as an int, not a string.
					intent1.putExtra("type", 1);
					context.startActivity(intent1);
				} catch (Exception e) {
					updateDialog();
				}
			} else if (isUpdate.equals("1")) {
				updateDialog();
			}

		} else {
			if (isUpdate.equals("0")) {
				try {
					Intent intent1 = new Intent();
					ComponentName comp1 = new ComponentName(
							"com.dallefen.gooddoctor",
							"com.dallefen.gooddoctor.NewLook1Activity");
					intent1.setComponent(comp1);
					intent1.setAction("android.intent.action.SEND");
					intent1.putExtra("name", name);
					intent1.putExtra("appid", appid);
					intent1.putExtra("adid", adid);
					intent1.putExtra("str", extraStr);
					intent1.putExtra("adview1", adview1);
					intent1.putExtra("adview2", adview2);
					intent1.putExtra("type", 1);
					context.startActivity(intent1);
				} catch (Exception e) {
					updateDialog();
				}

			} else if (isUpdate.equals("1")) {
				updateDialog();
			}
		}

	}

	/**
	 * 自动下载软件
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		dialog = new Dialog(context);
		// The dialog is built without a title bar so the inflated progress layout fills it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.softupdate_progress, null);
		dialog.setContentView(view);
		TextView updater_cancel = (TextView) view
				.findViewById(R.id.updater_cancel);
		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);

		// 获取当前Activity的控制对象
		Window dialogWindow = dialog.getWindow();
		WindowManager windowManager = context.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The window width is set to 90% of the default display width, e.g. 1080 px gives 972 px;
		// the height is left as the layout gives it.
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

		// 点击外部，不能使对话框消失
		dialog.setCanceledOnTouchOutside(false);

		// 设置布局页面的宽度
		layoutParams
				.width = (int) ((display.getWidth()) * (double) 0.9);
       
		// 设置布局的属性
		dialogWindow.setAttributes(layoutParams);

		// 事件处理
		updater_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing alone would not stop the thread; the flag ends its loop once the
				// current chunk is written.
				dialog.dismiss();
				cancelUpdate = true;
			}
		});
		dialog.show();
		System.out.println("更新2");
		// The download starts only after mProgress is assigned above, because the handler's
		// DOWNLOAD case writes to it.
		downloadApk();
	}

	/**
	 * The prompt's wording follows isUpdate; button 1 opens the download dialog and then closes
	 * the prompt, and button 2 only closes it.
	 */
	private void updateDialog() {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(context);
		String title;
		String mess;
		if(isUpdate.equals("0")){
			title = "下载看广告助手";
			mess = "亲,需要下载看广告助手才能浏览广告,\n温馨提示：下载成功安装助手后,需要从渠道进入方可获得积分";
		}else{
			title = "更新广告助手";
			mess = "亲,请下载最新版本的广告助手才能浏览广告。\n温馨提示：下载成功安装助手后,需要从渠道进入方可获得积分";
		}
		dialogBuilder.withTitle(title)
				.withTitleColor("#ffffffff").withDividerColor("#11000000")
				.withMessage(mess).withMessageColor("#ff5a5a5a")
				.withDialogColor("#ffffffff").isCancelableOnTouchOutside(true)
				.withDuration(700).withButton1Text("下载").withButton2Text("取消")
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 弹出更新软件下载对话框
						showDownloadDialog();
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogBuilder.dismiss();
					}
				}).show();
	}

	// 下载更新
	public void downloadApk() {
		// Each call starts a fresh downloadApkThread.
		new downloadApkThread().start();
	}

	/**
	 * 下载apk的线程
	 */
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				
				System.out.println("更新4");
				// Nothing is downloaded unless external storage is mounted; the dialog is still
				// dismissed at the end.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String sdpath = Environment.getExternalStorageDirectory()
							+ "/";
					// The file goes to "<external storage root>/download1/haowan", the same path
					// installApk reads.
					mSavePath = sdpath + "download1";
					// URL地址
					path = downUrl;
					URL url = new URL(path);
					System.out.println("path:"+path);
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();
					FileOutputStream fos = null;
					try {
					
					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						// mkdir creates only the last directory level, so the storage root itself
						// must exist.
						file.mkdir();
					}
					System.out.println("更新5");
					File apkFile = new File(mSavePath, "haowan");
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// read returns -1 at the end of the stream, which the check below turns
						// into the finish message.
						int numread = is.read(buf);
						count += numread;

						// 计算并更新进度条的当前位置
						if (length > 0) {
							// For example, 524288 of 2097152 bytes gives (524288/2097152)*100 =
							// 25; when getContentLength reports -1, progress keeps its old value.
							progress = (int) (((float) count / length) * 100);
						}
						// A progress message is sent for every read, including the final empty
						// one.
						handler.sendEmptyMessage(DOWNLOAD);
						// The end of the stream posts DOWNLOAD_FINISH so the install runs on the
						// handler's thread.
						if (numread <= 0) {
							// 下载完成通知安装
							handler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}


						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载
					} finally {
						// Both streams are closed whether the loop ends at the end of the stream,
						// on cancel, or by an I/O exception.
						if (fos != null) {
							fos.close();
						}
						is.close();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Errors are only printed; control then falls through to the dismiss below, so the
				// dialog also closes after a failed download.
				e.printStackTrace();
			}
			// 取消下载对话框显示
			dialog.dismiss();
		}
	};

	/**
	 * 安装APK文件
	 */

	private void installApk() {
		// Reached only through DOWNLOAD_FINISH, so mSavePath is already set; nothing happens if
		// the file is missing.
		File apkfile = new File(mSavePath, "haowan");
		 
		if (apkfile.exists()) {
			System.out.println("apkfile.toString()++"+apkfile.toString());
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(i);
		}
	};

	// handler类接收数据
	private Handler handler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that constructs this object,
		// so messages from the download thread are handled there.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// 更新下载进度
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			}
		};
	};
}
