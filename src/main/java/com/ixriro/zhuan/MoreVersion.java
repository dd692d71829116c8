/*
 * Checks the server for a newer build of the app and, if the user agrees, downloads and opens the
 * new package. setContentView reads the stored IMEI and the installed versionCode, then starts a
 * thread whose request results return to the main thread as messages on handler. A higher server
 * version shows a confirmation dialog. Accepting opens a progress dialog and starts a download
 * thread that writes the file to external storage and posts DOWNLOAD and DOWNLOAD_FINISH messages.
 * The fields path, mSavePath, progress, cancelUpdate, mProgress and dialog carry state between
 * these threads, the dialogs and the handler.
 */
package com.ixriro.zhuan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.VersionBean;
import com.ixriro.zhuan.util.LogUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MoreVersion extends BaseActivity {
	private TextView title;
	private TextView tv_version;
	private String imei;
	private String path;
	private int versionCode;
	private static final int REQUEST_RIGHT = 1;
	private static final int REQUEST_ERROE = 2;
	private static final String TAG = "ezhuan";
	private Effectstype effect;

	@Override
	public void setContentView() {
		setContentView(R.layout.more_version);
		imei = SharePerUtils.getString(this, "imei", "");
		// imei and versionCode are both assigned before the check thread starts, since the URL and
		// the later comparison read them.
		versionCode = getVersionCode(this);
		LogUtil.e(TAG, "IMEI" + imei);
		LogUtil.e(TAG, "版本号：" + versionCode);
		VersionThread versionThread = new VersionThread();
		Thread thread = new Thread(versionThread);
		thread.start();
	}

	@Override
	public void initViews() {
		title = (TextView) findViewById(R.id.title);
		tv_version = (TextView) findViewById(R.id.tv_version);

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		title.setText("版本信息");
		LogUtil.e(TAG, "initData");
		tv_version.setText("当前版本为：2.1.8");
	}

	/**
	 * Looks up the fixed package name; if it is not found the exception is printed and 0 is
	 * returned, so any positive server version then counts as newer.
	 */
	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					"com.ixriro.zhuan", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Created with the no-argument constructor while the activity is constructed, so messages are
	 * handled on that thread's looper and may touch views and show dialogs.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_RIGHT:
				VersionBean verBean = (VersionBean) msg.obj;
				LogUtil.e(TAG, "请求成功" + verBean.getVision());
				// The server version string is parsed and compared with the installed code. For
				// example, installed 21 and server "22" stores the download path and opens the
				// update dialog; an equal value shows the up-to-date toast; a lower value does
				// nothing.
				if (Integer.parseInt(verBean.getVision()) == versionCode) {
					LogUtil.e(TAG, "版本相同" + verBean.getVision());
					Toast.makeText(MoreVersion.this, "当前版本为最新版本",
							Toast.LENGTH_SHORT).show();
				} else if (Integer.parseInt(verBean.getVision()) > versionCode) {
					LogUtil.e(TAG, "需要更新版本");
					path = verBean.getPath();
					updateDialog();
				}
				break;
			case REQUEST_ERROE:
				String error = (String) msg.obj;
				LogUtil.e(TAG, "请求版本失败：" + error);
				Toast.makeText(MoreVersion.this, "检查版本信息失败,请检查网络",
						Toast.LENGTH_SHORT).show();
				break;
			// progress is the percentage last written by the download thread; this case copies it
			// into the bar.
			case DOWNLOAD:
				// 设置进度条
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The request is handed to OkHttpUtil.enqueue. The callbacks never touch views; they only post
	 * messages to handler.
	 */
	void getVersion(final String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

			public void onResponse(Response response) throws IOException {
				Gson gson = new Gson();
				// A result counts as success only if the HTTP call succeeded and the parsed status
				// equals "1"; the other two branches leave msg.obj null, so the handler logs the
				// text "null" as the error.
				if (response.isSuccessful()) {
					VersionBean versionBean = gson.fromJson(response.body()
							.charStream(), VersionBean.class);
					LogUtil.e(TAG, versionBean.getPath());
					if (versionBean.getStatus().equals("1")) {
						// 请求成功
						Message msg = handler.obtainMessage();
						msg.obj = versionBean;
						msg.what = REQUEST_RIGHT;
						handler.sendMessage(msg);
					} else {
						// 请求失败
						Message msg = handler.obtainMessage();
						msg.what = REQUEST_ERROE;
						handler.sendMessage(msg);
					}
				} else {
					Message msg = handler.obtainMessage();
					msg.what = REQUEST_ERROE;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException e) {
				Message msg = handler.obtainMessage();
				msg.what = REQUEST_ERROE;
				// Only this failure path carries a message text to the handler.
				msg.obj = e.getMessage();
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Builds the check URL with the IMEI appended as the imsi parameter. getVersion only queues
	 * the request, so this thread ends right after.
	 */
	class VersionThread implements Runnable {
		public void run() {
			String url = "http://api.appvendor.example/user/check_vision?imsi="
					+ imei;
			try {
				getVersion(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The first button opens the download dialog before dismissing this one; the second only
	 * dismisses. Touching outside also cancels it.
	 */
	private void updateDialog() {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(this);
		dialogBuilder.withTitle("更新提示").withTitleColor("#ffffffff")
				.withDividerColor("#11000000").withMessage("亲,为了给您一个更好的用户体验 ，快来下载最新版本吧！")
				.withMessageColor("#ff5a5a5a").withDialogColor("#ffffffff")
				.isCancelableOnTouchOutside(true).withDuration(700)
				.withEffect(Effectstype.RotateLeft).withButton1Text("确认更新")
				.withButton2Text("下次再说").setButton1Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showDownloadDialog();
						dialogBuilder.dismiss();

					}
				}).setButton2Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();

					}
				}).show();
	}

	/**
	 * Codes 3 and 4 follow 1 and 2 so that all four handler cases stay distinct.
	 */
	private static final int DOWNLOAD = 3;// 下载中
	private static final int DOWNLOAD_FINISH = 4;// 下载完成

	private String mSavePath;
	/**
	 * Percentage from 0 to 100, written on the download thread and read by the handler.
	 */
	private int progress;
	/**
	 * Set to true by the cancel button; the download loop checks it after each written chunk.
	 */
	private boolean cancelUpdate = false;

	private ProgressBar mProgress;
	private Dialog dialog;

	/**
	 * mProgress is assigned before downloadApk starts the thread, so it is set before the first
	 * DOWNLOAD message can arrive.
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 给下载对话框增加进度条
		final View view = View.inflate(this, R.layout.softupdate_progress,
				null);
		dialog.setContentView(view);
		TextView updater_cancel = (TextView) view
				.findViewById(R.id.updater_cancel);
		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);

		// 调整dialog 的宽度
		Window dialogWindow = dialog.getWindow();

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is 90% of the display width; for example, a 1080-pixel-wide display gives
		// 972.
		params.width = (int) (display.getWidth() * 0.9);
		dialogWindow.setAttributes(params);
		updater_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cancelUpdate = true;
			}
		});
		// 显示对话框
		dialog.show();

		// 下载文件
		downloadApk();
	}

	public void downloadApk() {
		new downloadApkThread().start();
	}

	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 获得存储卡的路径
					String sdpath = Environment.getExternalStorageDirectory()
							+ "/";
					mSavePath = sdpath + "download";
					URL url = new URL(path);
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
						file.mkdir();
					}

					LogUtil.e(TAG, "1");
					// The package is always saved as the file haowan inside the download folder,
					// the same name installApk looks for.
					File apkFile = new File(mSavePath, "haowan");
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// Reads up to 1024 bytes per pass. If the server gives no content length
						// (-1), the percentage is not updated.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						if (length > 0) {
							// For example, count 1024000 of length 2048000 gives 0.5 × 100 = 50.
							progress = (int) (((float) count / length) * 100);
						}
						// 更新进度
						handler.sendEmptyMessage(DOWNLOAD);
						// A read returning 0 or less ends the file: DOWNLOAD_FINISH is posted and
						// the loop breaks. If the loop ends through cancelUpdate instead, no
						// finish message is sent and no install starts.
						if (numread <= 0) {
							// 下载完成
							handler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载.
					} finally {
						if (fos != null) {
							fos.close();
						}
						// Both streams are closed whether the loop finishes, is cancelled, or
						// throws.
						is.close();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 取消下载对话框显示
			dialog.dismiss();
		}
	};

	/**
	 * If the saved file is missing, this returns without any message. Otherwise it sends an
	 * ACTION_VIEW intent with a file URI and the Android package MIME type so the system can open
	 * the package.
	 */
	private void installApk() {

		File apkfile = new File(mSavePath, "haowan");
		if (!apkfile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
}
