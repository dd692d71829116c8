/*
 * Shows one app task: app details, a download and progress area, up to three preview images,
 * picked photos and a list of steps. initViews copies intent extras into preferences, unless the
 * extras carry type "1", and then reads every value back, so a type "1" launch shows the task
 * stored by an earlier launch. initData relies on fields set in initViews, so initViews must run
 * first. initData starts loader and fetch threads, encodes picked photos, and wires the click
 * listeners. The static helpers take the activity as a parameter, so separate listener and thread
 * classes can reach it. Layouts and views are looked up by name through ResourceUtil.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.adapter.AuditStepAdapter;
import com.dallefen.zkalljar.adapter.ExtTaskAdapter;
import com.dallefen.zkalljar.util.AppUtils;
import com.dallefen.zkalljar.util.PrefsUtil;
import com.dallefen.zkalljar.util.ResourceUtil;
import com.dallefen.zkalljar.widget.WrapHeightGridView;
import com.dallefen.zkalljar.widget.WrapHeightListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Zk_ExpTask_Activity extends BaseActivity {
	private TextView backButton;
	private TextView nameView, titleView, actionButton;
	ImageView appIconView, img1View,img2View,img3View;
	TextView downButton, progressText;
	ProgressBar progressBar;
	RelativeLayout progressLayout;
	LinearLayout progressContainer;
	private WrapHeightGridView gridView;
	private WrapHeightListView listView;
	int pageFlag = 0;
	int count = 0;
	private String downloadType;
	int index = 0;
	private TextView upImgButton;
	private LinearLayout selectImgLayout;
	int updateFlag;
	/**
	 * Values read back from preferences in initViews; these, not the raw extras, drive the screen.
	 */
	String appName, appMoney, printId,img1Url,img2Url,iconUrl,apkPath,packageName,img3Url2;
	private String appSize, appMoneyType;
	/**
	 * Raw intent extras; they only pass through into preferences.
	 */
	private String appNameExtra, appSizeExtra, moneyTypeExtra, downMoneyExtra,
			printIdExtra, downUrlExtra, appIconExtra,img1Extra,img2Extra,img3Url;
	String appPackageExtra;
	ArrayList files = new ArrayList();
	/**
	 * Base64 JPEG strings of the picked images, in the same order as bitmaps and always the same
	 * length.
	 */
	ArrayList<String> thumbnails = new ArrayList<String>();
	List<Bitmap> bitmaps = new ArrayList();
	ExtTaskAdapter gridAdapter;
	AuditStepAdapter imageAdapter;
	private int isUpdateExtra;
	List selectedItems;
	List items = new ArrayList();
	/**
	 * Filled by buildImageMap with keys "img1" to "imgN".
	 */
	HashMap imageMap = new HashMap();
	private Bundle extras;
	File apkFile;
	int progress;
	String userId, appKey, appChannel;
	List fileItems = new ArrayList();
	List loadedItems = new ArrayList();
	/**
	 * Created together with the activity, so it exists before any thread started in initData can
	 * use it.
	 */
	Handler handler = new ExpTaskHandler(this);

	// Starts the download on a background thread; the returned file may not be set yet.
	static File startApkDownload(Zk_ExpTask_Activity activity, String url) {
		new Thread(new DownloadTask(activity, url)).start();
		return activity.apkFile;
	}

	// Target file in external storage, named after the last path segment of the url.
	static File getApkFile(String url) {
		return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
				url.substring(url.lastIndexOf("/"), url.length()));
	}

	/**
	 * Opens whatever apkFile currently points to, as a file Uri with the package-archive MIME
	 * type, so apkFile must already be set.
	 */
	static void installApk(Zk_ExpTask_Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(activity.apkFile), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	static void startExpTaskRequest(Zk_ExpTask_Activity activity) {
		new UploadThread(activity).start();
	}

	/**
	 * Shows a title-less dialog whose text says a plugin must be downloaded to finish the task.
	 * The cancel and OK views each get a listener holding both the activity and the dialog. The
	 * width is set to 90 percent of the display, for example 972 px on a 1080 px screen.
	 */
	static void showPluginDialog(Zk_ExpTask_Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(activity, ResourceUtil.getResId(activity, "layout", "zk_dialog_dlsh"), null);
		dialog.setContentView(dialogView);
		TextView cancelView = (TextView) dialogView.findViewById(ResourceUtil.getResId(activity, "id", "zk_dialog_cancle"));
		((TextView) dialogView.findViewById(ResourceUtil.getResId(activity, "id", "zk_dialog_content")))
				.setText("完成此任务需下载广告插件");
		TextView okView = (TextView) dialogView.findViewById(ResourceUtil.getResId(activity, "id", "zk_dialog_ok"));
		cancelView.setOnClickListener(new DismissDialogListener(activity, dialog));
		okView.setOnClickListener(new StartDownloadListener(activity, dialog));
		Window window = dialog.getWindow();
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = (int) (defaultDisplay.getWidth() * 0.9);
		window.setAttributes(attributes);
		dialog.show();
	}

	/**
	 * Quality 60 trades size for detail. Base64.DEFAULT inserts line breaks into the output
	 * string.
	 */
	private static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		byte[] bitmapBytes = baos.toByteArray();
		String base = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		return base;
	}

	/**
	 * Decodes in two passes. The first pass only fills outWidth and outHeight and returns no
	 * pixels. The sample size is the smaller of the rounded height/800 and width/480 ratios. For
	 * example, a 3000x1000 image gives round(3.75)=4 and round(2.08)=2, so it loads at 1/2. A
	 * 900x400 image gives 1 and 1, so it loads at full size. Returns null when the file cannot be
	 * decoded.
	 */
	private static Bitmap decodeSampledBitmap(String pathName) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;// 只解码边界,不加载到内存
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
		// Calculate inSampleSize
		int heightRatio = 0;
		int widthRatio = 0;
		if (opts.outHeight > 800 || opts.outWidth > 480) {
			heightRatio = Math.round((float) (opts.outHeight) / (float) 800);
			widthRatio = Math.round((float) (opts.outWidth) / (float) 480);
			opts.inSampleSize = heightRatio < widthRatio ? heightRatio
					: widthRatio;
		}
		// Must be reset, or the second decode would again return only the bounds.
		opts.inJustDecodeBounds = false;
		Bitmap bitmap2 = BitmapFactory.decodeFile(pathName, opts);
		return bitmap2;
	}

	/**
	 * Puts each thumbnail under "img" plus its 1-based position, so index 0 becomes "img1".
	 * Returns the shared imageMap field itself, so keys from earlier calls stay and repeat calls
	 * overwrite the same keys. Returns null when there are no thumbnails or when an exception
	 * occurs.
	 */
	final Map buildImageMap() {

		try {
			if (thumbnails.size() != 0) {

				for (int i = 0; i < thumbnails.size(); i++) {
					String thumbnail = (String) this.thumbnails.get(i);
					HashMap key = this.imageMap;
					StringBuilder str = new StringBuilder("img").append(i + 1);
					key.put(str.toString(), thumbnail);
				}

				return this.imageMap;
			}
		} catch (Exception e) {

		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public final int getLayoutId() {
		return ResourceUtil.getResId(this, "layout", "zk_activity_exptask");
	}

	@Override
	public final void initViews() {
		// The extra keys must match the ones the launching code puts into the intent, with the
		// same spelling.
		appChannel = AppUtils.getChannel(Zk_ExpTask_Activity.this);
		appNameExtra = getIntent().getStringExtra("appName");
		img1Extra = getIntent().getStringExtra("img1");
		img2Extra = getIntent().getStringExtra("img2");
		img3Url = getIntent().getStringExtra("img3");
		appSizeExtra = getIntent().getStringExtra("appSize");
		appPackageExtra = getIntent().getStringExtra("appPackage");
		appIconExtra = getIntent().getStringExtra("appIcon");
		downUrlExtra = getIntent().getStringExtra("downUrl");
		moneyTypeExtra = getIntent().getStringExtra("moneyType");
		downMoneyExtra = getIntent().getStringExtra("downMoeny");
		printIdExtra = getIntent().getStringExtra("printId");
		// Defaults to 2 when the extra is absent. 2 is also the value that leaves the download
		// area visible below.
		isUpdateExtra = getIntent().getIntExtra("isUpdate", 2);
		appKey = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "appkey",
				"");
		userId = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "userid",
				"");

		// With extras, the stored values are replaced unless type is "1"; a missing type counts as
		// "0". Without extras, the same keys are written from getStringExtra results, which are
		// null in that case.
		extras = getIntent().getExtras();
		try {
			if (extras != null) {
				downloadType = extras.getString("type", "0");
				if (!downloadType.equals("1")) {
					PrefsUtil.setString(
							Zk_ExpTask_Activity.this, "extName",
							appNameExtra);
					PrefsUtil.setString(
							Zk_ExpTask_Activity.this, "extSize",
							appSizeExtra);
					PrefsUtil.setString(
							Zk_ExpTask_Activity.this, "extMoney",
							downMoneyExtra);
					PrefsUtil.setString(
							Zk_ExpTask_Activity.this, "extType",
							moneyTypeExtra);
					PrefsUtil.setString(Zk_ExpTask_Activity.this,
							"extId", printIdExtra);
					PrefsUtil.setString(Zk_ExpTask_Activity.this,
							"extImg1", img1Extra);
					PrefsUtil.setString(Zk_ExpTask_Activity.this,
							"extImg2", img2Extra);
					PrefsUtil.setString(Zk_ExpTask_Activity.this,
							"extImg3", img3Url);
					PrefsUtil.setString(Zk_ExpTask_Activity.this,
							"extImg", appIconExtra);
					PrefsUtil.setString(Zk_ExpTask_Activity.this,
							"extPath", downUrlExtra);
					PrefsUtil.setString(Zk_ExpTask_Activity.this,
							"package", appPackageExtra);
					PrefsUtil.setInt(Zk_ExpTask_Activity.this,
							"isUpdate", isUpdateExtra);

				}
			

			} else {
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extName", appNameExtra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extSize", appSizeExtra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extMoney", downMoneyExtra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extType", moneyTypeExtra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extId", printIdExtra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extImg1", img1Extra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extImg2", img2Extra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extImg3", img3Url);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extImg", appIconExtra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"extPath", downUrlExtra);
				PrefsUtil.setString(Zk_ExpTask_Activity.this,
						"package", appPackageExtra);
				PrefsUtil.setInt(Zk_ExpTask_Activity.this,
						"isUpdate", isUpdateExtra);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Read back from preferences whether or not they were just written, with "" and 2 as
		// fallbacks.
		appName = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extName", "");
		appSize = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extSize", "");
		appMoney = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extMoney", "");
		appMoneyType = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extType", "");
		printId = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extId", "");
		img1Url = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extImg1", "");
		img2Url = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extImg2", "");
		img3Url2 = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extImg3", "");
		iconUrl = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extImg", "");
		apkPath = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "extPath", "");
		packageName = PrefsUtil.getString2(Zk_ExpTask_Activity.this, "package", "");
		updateFlag = PrefsUtil.getInt2(Zk_ExpTask_Activity.this, "isUpdate",
				2);

		backButton = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_all_back"));
		titleView = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_all_title"));

		gridView = (WrapHeightGridView) findViewById(ResourceUtil.getResId(
				this, "id", "zk_ext_gv"));
		upImgButton = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_ext_upImg"));
		nameView = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_ext_name"));

		TextView sizeView = (TextView) findViewById(ResourceUtil.getResId(this,
				"id", "zk_ext_size"));
		TextView typeView = (TextView) findViewById(ResourceUtil.getResId(this,
				"id", "zk_ext_name"));
		actionButton = (TextView) findViewById(ResourceUtil.getResId(this,
				"id", "zk_ext_bt"));
		TextView moneyView = (TextView) findViewById(ResourceUtil.getResId(
				this, "id", "zk_ext_money"));

		selectImgLayout = (LinearLayout) findViewById(ResourceUtil.getResId(
				this, "id", "zk_ext_selectImg"));

		appIconView = (ImageView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_ext_icon"));
		img1View = (ImageView) findViewById((ResourceUtil.getResId(this, "id",
				"zk_ext_img1")));
		img2View = (ImageView) findViewById((ResourceUtil.getResId(this, "id",
				"zk_ext_img2")));
		img3View = (ImageView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_ext_img3"));

		listView = (WrapHeightListView) findViewById(ResourceUtil.getResId(
				this, "id", "zk_ext_lv"));
		downButton = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_ext_down"));
		progressText = (TextView) findViewById(ResourceUtil.getResId(this, "id",
				"zk_ext_showpro"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getResId(this,
				"id", "zk_ext_progress"));
		progressLayout = (RelativeLayout) findViewById(ResourceUtil.getResId(
				this, "id", "zk_ext_pb"));
		progressContainer = (LinearLayout) findViewById(ResourceUtil.getResId(
				this, "id", "zk_ext_pbb"));
		// The label reads "Size:".
		sizeView.setText("大小：" + appSize);
		typeView.setText(appName);
		moneyView.setText(appMoney + appMoneyType);

		// An empty package name, either blank or the literal "null", hides the progress area and
		// the download button and labels the action button "Open". The same happens for any
		// updateFlag other than 2, for example package "a.b" with updateFlag 1. Only a real
		// package with updateFlag 2 keeps the layout as inflated.
		if (packageName == null || packageName.equals("") || packageName.equals("null")) {
			progressLayout.setVisibility(View.GONE);
			downButton.setVisibility(View.GONE);
			actionButton.setText("打开");

		} else if (updateFlag == 2) {

		} else {
			progressLayout.setVisibility(View.GONE);
			downButton.setVisibility(View.GONE);
			actionButton.setText("打开");
		}

	}

	@Override
	public final void initData() {
		
		// The three image loaders only skip an empty string. The click listeners further down also
		// skip the literal "null".
		new LoadBitmapThread(Zk_ExpTask_Activity.this).start();
		

		if (!img1Url.equals("")) {
			ImageOneLoader loader = new ImageOneLoader(Zk_ExpTask_Activity.this);
			loader.start();
		}

		if (!img2Url.equals("")) {
			ImageTwoLoader loader = new ImageTwoLoader(Zk_ExpTask_Activity.this);
			loader.start();
		}

		if (!img3Url2.equals("")) {
			ImageThreeLoader loader = new ImageThreeLoader(Zk_ExpTask_Activity.this);
			loader.start();
		}

		// The title reads "Task details".
		titleView.setText("任务详情");

		if (extras != null) {
			try {
				// When the launch carried picked file paths, they become thumbnails and bitmaps in
				// grid mode 1, with no fetch. Otherwise grid mode 2 is used and FetchListThread is
				// started.
				if (extras.getStringArrayList("files") != null) {

					files = extras.getStringArrayList("files");

					// At most four selected images are used.
					if (files.size() > 4) {

						// Only indexes 0 to 3 are used; with six files, the last two are ignored.
						// A file that fails to decode is skipped, so fewer than four images can
						// result.
						for (int i = 0; i < 4; i++) {
							Bitmap bitmap = decodeSampledBitmap((String) files
									.get(i));
							if (bitmap == null) continue;
							String thumbnail = encodeBitmap(bitmap);
							thumbnails.add(thumbnail);
							bitmaps.add(bitmap);
						}

					} else

					{
						for (int i = 0; i < files.size(); i++) {
							Bitmap bitmap = decodeSampledBitmap((String) files
									.get(i));
							if (bitmap == null) continue;
							String thumbnail = encodeBitmap(bitmap);
							thumbnails.add(thumbnail);
							bitmaps.add(bitmap);
						}

					}
					// This adapter is a local variable, so the gridAdapter field is set only in
					// the else branch.
					ExtTaskAdapter gridAdapter = new ExtTaskAdapter(
							Zk_ExpTask_Activity.this, bitmaps, loadedItems, 1);
					gridView.setAdapter(gridAdapter);
				} else {

					gridAdapter = new ExtTaskAdapter(Zk_ExpTask_Activity.this,
							bitmaps, fileItems, 2);
					gridView.setAdapter(gridAdapter);
					FetchListThread thread = new FetchListThread(
							Zk_ExpTask_Activity.this);
					thread.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// An empty or "null" download path tints the action button with 0x44 alpha black, which is
		// about 27 percent opacity.
		if (apkPath == null || apkPath.equals("") || apkPath.equals("null")) {

			try {
				actionButton.setBackgroundColor(Color.parseColor("#44000000"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Every listener receives the activity and reads its fields when clicked.
		backButton.setOnClickListener(new FinishActivityListener(
				Zk_ExpTask_Activity.this));
		selectImgLayout
				.setOnClickListener(new OpenImgListListener(Zk_ExpTask_Activity.this));
		upImgButton.setOnClickListener(new UploadClickListener(
				Zk_ExpTask_Activity.this));

		actionButton.setOnClickListener(new LaunchAppOrBrowseListener(
				Zk_ExpTask_Activity.this));
		downButton.setOnClickListener(new OpenAppListener(Zk_ExpTask_Activity.this));

		// A preview image gets a click listener only when its URL is real, so empty slots do
		// nothing when tapped.
		if (img1Url != null && !img1Url.equals("") && !img1Url.equals("null")) {
			img1View.setOnClickListener(new ScanTypeOneListener(
					Zk_ExpTask_Activity.this));
		}

		if (img2Url != null && !img2Url.equals("") && !img2Url.equals("null")) {
			img2View.setOnClickListener(new ScanTypeTwoListener(
					Zk_ExpTask_Activity.this));
		}

		if (img3Url2 != null && !img3Url2.equals("") && !img3Url2.equals("null")) {
			img3View.setOnClickListener(new ScanTypeThreeListener(
					Zk_ExpTask_Activity.this));
		}

		// The step list adapter is bound before FetchTaskListThread starts, so the adapter is
		// already in place when the thread runs.
		imageAdapter = new AuditStepAdapter(Zk_ExpTask_Activity.this, items, appMoneyType);
		listView.setAdapter(imageAdapter);
		FetchTaskListThread categoryThread = new FetchTaskListThread(
				Zk_ExpTask_Activity.this);
		categoryThread.start();

	}

}
