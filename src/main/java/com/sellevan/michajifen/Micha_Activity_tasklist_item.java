/*
 * Shows the detail page for one advertised app: name, version, size, intro, icon, two screenshots,
 * reward and a horizontal list of follow-up tasks. onCreate binds the views and reads the app's
 * identity from the intent. It sets the button label to "打开" when the package is in the list from
 * Micha_getPackageName, and, when an ad id is present, starts a timer and a background details
 * request. JSON passed to getData fills the views, stores per-package and per-day values in
 * SharedPreferences and builds the download URL. Clicks and the "action.tasklistsignitem"
 * broadcast are handled by helper classes that receive this activity.
 */
package com.sellevan.michajifen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellevan.adapter.MichaAdapter_tasklist_item;
import com.sellevan.biz.Micha_firstTaskToas_biz;
import com.sellevan.biz.Micha_jifenqiang_tasklist_item_biz;
import com.sellevan.entity.Micha_MyPackageInfo;
import com.sellevan.entity.Micha_item_tasklist_item;
import com.sellevan.myview.Micha_HorizontalListView;
import com.sellevan.utils.Micha_APKLoader;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_check;
import com.sellevan.utils.Micha_downloadImageYaSuo;
import com.sellevan.utils.Micha_downloadImageYaSuo_twoImage;
import com.sellevan.utils.Micha_getPackageName;
import com.sellevan.utils.Micha_setAssetsPic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Micha_Activity_tasklist_item extends Activity {
	MichaAplication app;
	ScrollView scrollView;
	private Micha_HorizontalListView taskListView;
	private RelativeLayout backLayout;
	private RelativeLayout contentLayout;
	private TextView nameText;
	TextView timeText;
	private TextView versionText;
	private TextView sizeText;
	private TextView introText;
	private TextView detailText;
	private TextView integralText; 
	private TextView openButtonText;
	private ImageView iconImage;
	private ImageView pictureOne;
	private ImageView pictureTwo;
	/** 广告主ID */
	String adId;
	private String iconUrl;
	/** 应用名 */
	String name;
	String packageName;
	/** 积分值 */
	private String integral;
	/** 下载地址 */
	String downloadUrl;
	private Micha_downloadImageYaSuo iconLoader;
	private Micha_downloadImageYaSuo_twoImage pictureTwoLoader;
	private Micha_downloadImageYaSuo_twoImage pictureOneLoader;
	/** 入队 */
	int queued = 0;
	/** 自己的包名list */
	private List packageList;
	/**
	 * Label for the action button; getData only overwrites the button text when onCreate found
	 * packageName in the package list and switched this to "打开".
	 */
	String openLabel = "关闭";
	/**
	 * Set by getData whenever it receives a non-null string, before parsing, so it stays true even
	 * if parsing then fails.
	 */
	boolean hasData = false;
	/**
	 * Read by getData: only when true is the hidden scroll view made visible; nothing in this
	 * class sets it.
	 */
	boolean showContent = false;

	/**
	 * 加入下载队列
	 */
	static void enqueueDownload(Micha_Activity_tasklist_item activity) {
		Micha_APKLoader apkLoader = activity.app.getApkLoader();
		List tasks = apkLoader.getTasks();
		// Scans the loader's queue for a task with the same path as downloadUrl; queued is reset
		// to 0 in every branch, so it only holds the result for this call.
		for (int i = 0; i < tasks.size(); i++) {
			if (((Micha_APKLoader.LoaderTask) tasks.get(i)).path.equals(activity.downloadUrl)) {
				activity.queued = 1;
			}
		}
		if (activity.queued == 1) {
			Toast.makeText(activity, "\u4e0b\u8f7d\u961f\u5217\u5df2\u5b58\u5728,\u8bf7\u7a0d\u7b49...", Toast.LENGTH_SHORT).show();
			activity.queued = 0;
		} else if (Micha_check.isNetworkConnected(activity)) {
			Toast.makeText(activity, "\u6b63\u5728\u4e3a\u4f60\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
			apkLoader.addAPK(activity.downloadUrl, activity.name, "JFQ", activity.adId);
			activity.queued = 0;
		} else {
			Toast.makeText(activity, "\u8bf7\u5148\u68c0\u6d4b\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", Toast.LENGTH_SHORT).show();
			activity.queued = 0;
		}
	}

	/**
	 * 解析任务列表
	 * 
	 * @param jsonArray
	 */
	public static List parse(JSONArray jsonArray)
			throws JSONException {

		List list = new ArrayList();
		// Each element must carry taskid, dayno, score_show and opt_description; getString throws
		// JSONException on a missing key, so one bad element aborts the whole list.
		for (int i = 0; i < jsonArray.length(); i++) {
			Micha_item_tasklist_item m = new Micha_item_tasklist_item();
			JSONObject object = jsonArray.getJSONObject(i);

			m.setTaskid(object.getString("taskid"));
			m.setDayno(object.getString("dayno"));
			m.setScore_show(object.getString("score_show"));
			m.setOpt_description(object.getString("opt_description"));

			list.add(m);
		}
		return list;
	}
	
	/**
	 * 设置页面显示的内容
	 * 
	 * @param jsonString
	 */
	public void getData(String jsonString) {
		// A null string still reaches the JSONObject constructor below, which throws; the catch
		// swallows it, so the views stay unfilled.
		if (jsonString != null) {
			hasData = true;
		}

		if (showContent) {
			scrollView.setVisibility(View.VISIBLE);
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			SharedPreferences shared = getSharedPreferences("micha_BaseData",
					Activity.MODE_PRIVATE);
			String score_showtype = shared.getString("score_showtype", "");
			// The reward text is the intent's integral plus a unit suffix stored under
			// score_showtype, e.g. integral "50" and suffix "pts" give "+50pts".
			integralText.setText("+" + integral + score_showtype);

			String version = "";
			String size = "";
			String intro = "";
			String opt_description = "";

			nameText.setText(name);
			version = jsonObject.getString("version");
			versionText.setText(version);
			size = jsonObject.getString("size");
			sizeText.setText(size);
			intro = jsonObject.getString("intro");
			introText.setText(intro);

			// opt_flag is stored under the package name in the firstneedtime preferences,
			// overwriting any earlier value for the same package.
			String opt_flag = jsonObject.getString("opt_flag");
			String opt_details = jsonObject.getString("opt_details");
			SharedPreferences firstneedtime = getSharedPreferences(
					"firstneedtime", Activity.MODE_PRIVATE);
			Editor edit = firstneedtime.edit();
			edit.putString(packageName, opt_flag);
			edit.commit();

			opt_description = "首次下载打开," + opt_details;
			
			// The reward is wrapped in a red font tag so Html.fromHtml renders it in red after the
			// step description.
			String aa = "<font color='#FF0000'><font> + " + integral + "</font></font>";
			
			detailText.setText(Html.fromHtml(opt_description + aa));
			if (openLabel.equals("打开")) {
				openButtonText.setText("打开");
			}

			String mdate = jsonObject.getString("curdate");
			SharedPreferences timeCount_sp = getSharedPreferences("TimeCount",
					Activity.MODE_PRIVATE);
			String old_mdate = timeCount_sp.getString("time", "");
			// When the server date differs from the stored one, the stored date is replaced and
			// count reset to "0"; e.g. stored "d1" and curdate "d2" leave time="d2", count="0".
			// The same date leaves both untouched.
			if (!old_mdate.equals(mdate)) {
				Editor edit2 = timeCount_sp.edit();
				edit2.putString("time", mdate);
				edit2.putString("count", "0");
				edit2.commit();
			}
			
			String bitmapUrl = "";
			String file_url = shared.getString("file_url", "");
			String uri = jsonObject.getString("pic1_url");
			// Both picture paths are appended to file_url from micha_BaseData, which is empty if
			// never stored.
			bitmapUrl = file_url + uri;
			pictureOneLoader = new Micha_downloadImageYaSuo_twoImage(this, pictureOne, bitmapUrl);
			String picture2 = jsonObject.getString("pic2_url");
			bitmapUrl = file_url + picture2;
			pictureTwoLoader = new Micha_downloadImageYaSuo_twoImage(this, pictureTwo, bitmapUrl);

			// A leading "/" gets file_url prepended, e.g. "/a.apk" becomes file_url + "/a.apk";
			// any other value is used as is. An empty download_url makes substring throw, so the
			// catch returns before the icon and task list are set.
			if (jsonObject.getString("download_url").substring(0, 1)
					.equals("/")) {
				downloadUrl = file_url + jsonObject.getString("download_url");
			} else {
				downloadUrl = jsonObject.getString("download_url");
			}

			iconLoader = new Micha_downloadImageYaSuo(this, iconImage, iconUrl);

			// The task list is handled last, so a failure anywhere above leaves taskListView
			// without an adapter.
			JSONArray taskArray = jsonObject.getJSONArray("tasklist");
			List list = parse(taskArray);
			MichaAdapter_tasklist_item taskAdapter = new MichaAdapter_tasklist_item(this, list);
			taskListView.setAdapter(taskAdapter);

		} catch (Exception e) {
			// Any exception ends the method silently, leaving whichever views and preferences were
			// already written.
			return;
		}
	}
	/**
	 * Created with the activity, so it is non-null; it is registered at the end of onCreate and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new TasklistItemReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Micha_MResource.getIdByName(this, "layout", "micha_activity_tasklist_item"));
		//scrollView
		scrollView = (ScrollView) findViewById(Micha_MResource.getIdByName(this, "id", "scrollView1"));
		//scrollView 隐藏
		scrollView.setVisibility(View.GONE);
		app = (MichaAplication) getApplication();
		Micha_getPackageName getpa = new Micha_getPackageName(this);
		//我的包名list获取
		packageList = getpa.getMyPackageList();
		
		//自己的ADID传过来
		adId = getIntent().getStringExtra("adId");
		//自己的名字传过来
		name = getIntent().getStringExtra("name");
		//获得积分信息
		integral = getIntent().getStringExtra("integra");
		//app的icon路径
		iconUrl = getIntent().getStringExtra("icon_url");
		packageName = getIntent().getStringExtra("package_name");
		//返回的 relative layout
		backLayout = (RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "back"));
		//内容的
		contentLayout = (RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "relativeLayout2"));
		taskListView = (Micha_HorizontalListView) findViewById(Micha_MResource.getIdByName(this, "id", "listView"));
		//名字显示
		nameText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id", "textView1"));
		timeText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id","textViewTime"));
		//版本显示
		versionText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id", "textView6"));
		//大小显示 textview7
		sizeText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id", "textView7"));
		//介绍显示  textview12
		introText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id", "textView12"));
		//详细步骤显示
		detailText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id", "textView9"));
		//积分显示
		integralText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id", "textView4"));
		//打开按钮的显示
		openButtonText = (TextView) findViewById(Micha_MResource.getIdByName(this, "id", "textView5"));
		//大图标显示 imageview1
		iconImage = (ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageView1"));
		//两张ad显示图片的位置 
		pictureOne = (ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageViewTwo1"));
		pictureTwo = (ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageViewTwo2"));
		//down这个按钮的
		Micha_setAssetsPic.setAssetsRelativeLayout((RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "relativeLayout2")), "download", this);
		//huang这个
		Micha_setAssetsPic.setAssetsRelativeLayout((RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "RLcondition")), "huang", this);
		//hong这个
		Micha_setAssetsPic.setAssetsRelativeLayout((RelativeLayout) findViewById(Micha_MResource.getIdByName(this, "id", "RLwarning")), "hong", this);
		//notice这个
		Micha_setAssetsPic.setAssetsImageView((ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageView3")), "notice", this);
		Micha_setAssetsPic.setAssetsImageView((ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imageView5")), "anquanrenzheng", this);
		Micha_setAssetsPic.setAssetsImageView((ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "imback")), "back", this);
		backLayout.setOnClickListener(new TasklistItemCloseListener(this));
		contentLayout.setOnClickListener(new TasklistItemActionListener(this));
		// The label switch depends only on whether packageName appears in this list; a null
		// packageName never matches, since equals(null) is false.
		for (int i = 0; i < packageList.size(); i++) {
			if (((Micha_MyPackageInfo) packageList.get(i)).getPackageName().equals(packageName)) {
				openLabel = "打开";
			}
		}
		
		// Without a non-empty ad id, neither the timer nor the Micha_jifenqiang_tasklist_item_biz
		// request starts, and the scroll view stays hidden unless getData is called from
		// elsewhere.
		if (adId != null && !adId.equals("")) {
			setDialoge();
			SharedPreferences jifenqiang_sp = getSharedPreferences("micha_BaseData", Activity.MODE_PRIVATE);
			String appid = jifenqiang_sp.getString("appid", "");
			Micha_jifenqiang_tasklist_item_biz ta = new Micha_jifenqiang_tasklist_item_biz(this, appid, adId);
			// Runs on the shared thread pool so it can run alongside other AsyncTasks instead of
			// waiting in the default serial queue.
			ta.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		}
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.tasklistsignitem");
		registerReceiver(receiver, filter);
	}
	@Override
	protected void onDestroy() {
		// The loaders exist only if getData got far enough to create them, hence the null checks
		// before releasing their bitmaps.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (iconLoader != null) {
			iconLoader.finishBitmap();
		}
		if (pictureOneLoader != null) {
			pictureOneLoader.finishBitmap();
		}
		if (pictureTwoLoader != null) {
			pictureTwoLoader.finishBitmap();
		}
		super.onDestroy();
	}
	/**
	 * Overloads Activity.sendBroadcast(Intent) with a package-name argument; the intent built here
	 * reports a first-time event for the current ad at day 0.
	 */
	public void sendBroadcast(String appPackageName){
		Intent sendIntent = new Intent();
		sendIntent.putExtra("appPackageName", appPackageName);
		sendIntent.putExtra("adId", adId);
		sendIntent.putExtra("type", "first");
		sendIntent.putExtra("dayno_current", "0");
		sendIntent.setAction("action.activity_jifenqiang");
		sendBroadcast(sendIntent);
	}
	/**
	 * 启动计时器
	 */
	public void setDialoge() {
		// Only called from onCreate when an ad id is present; the countdown itself is handled by
		// TasklistItemProgressTimer.
		TasklistItemProgressTimer timer = new TasklistItemProgressTimer(this, 1000L, 59L);
		timer.start();
	}
	/**
	 * 打开app
	 * @param appPackageName
	 */
	public void startAPP(String appPackageName){
		// If resolving or starting the launch intent throws, the catch shows the not-installed
		// toast and the first-task report is skipped; the broadcast and finish below run in both
		// cases.
		try{
			//软件打开
			Intent intent = this.getPackageManager().getLaunchIntentForPackage(appPackageName);
			startActivity(intent);
			//数据传过去
			Micha_firstTaskToas_biz  first = new Micha_firstTaskToas_biz(this, adId);
			first.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		}catch(Exception e){
			Toast.makeText(this, "没有安装", Toast.LENGTH_LONG).show();
		}
		//广播发出去
		sendBroadcast(appPackageName);
		//关闭页面
		finish();
	}
}
