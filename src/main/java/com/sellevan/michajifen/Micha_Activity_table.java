/*
 * Shows a full-screen image read from the app cache and lets the user either dismiss it or queue
 * an APK download. onCreate reads the image path, ad id, download URL and name from the launching
 * intent. It then loads the bitmap and closes at once if the bitmap cannot be loaded. Clicks go to
 * TableCloseListener and TableActionListener, which receive this activity. enqueueDownload then
 * consults the shared APK loader held by the application object and always closes the screen
 * afterwards.
 */
package com.sellevan.michajifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.sellevan.utils.Micha_APKLoader;
import com.sellevan.utils.Micha_BitmapUtils;
import com.sellevan.utils.Micha_MResource;
import com.sellevan.utils.Micha_check;
import com.sellevan.utils.Micha_setAssetsPic;

import java.io.File;
import java.util.List;

public class Micha_Activity_table extends Activity{
	private Button actionButton;
	private ImageView downloadImage;
	private ImageView downloadView;
	String adId;
	private String path;
	String downloadUrl;
	String name;
	/** 是否已在下载队列中 */
	int down = 0;

	/**
	 * 加入下载队列,然后关闭页面
	 */
	static void enqueueDownload(Micha_Activity_table activity){
		Micha_APKLoader apkLoader = ((MichaAplication) activity.getApplication()).getApkLoader();
		List tasks = apkLoader.getTasks();
		// Any queued task whose path equals this download URL marks the request as a duplicate;
		// the loop does not stop early, so several matches give the same result as one.
		for (int i = 0; i < tasks.size(); i++) {
			if (((Micha_APKLoader.LoaderTask) tasks.get(i)).path.equals(activity.downloadUrl)) {
				activity.down = 1;
			}
		}
		// Each branch resets down to 0, so the flag only carries the duplicate result within this
		// call and is 0 again for the next click.
		if (activity.down == 1) {
			Toast.makeText(activity, "\u4e0b\u8f7d\u961f\u5217\u5df2\u5b58\u5728,\u8bf7\u7a0d\u7b49...", Toast.LENGTH_SHORT).show();
			activity.down = 0;
		} else if (Micha_check.isNetworkConnected(activity)) {
			apkLoader.addAPK(activity.downloadUrl, activity.name, "CP", activity.adId);
			activity.down = 0;
		} else {
			Toast.makeText(activity, "\u8bf7\u5148\u68c0\u6d4b\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38", Toast.LENGTH_SHORT).show();
			activity.down = 0;
		}
		activity.finish();
		activity.closeWithTransition();
	}

	/**
	 * 关闭的动画
	 */
	final void closeWithTransition(){
		overridePendingTransition(Micha_MResource.getIdByName(this, "drawable", "micha_fade"), Micha_MResource.getIdByName(this, "drawable", "micha_hold"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int idByName = Micha_MResource.getIdByName(this, "layout", "micha_activity_table");
		setContentView(idByName);
		String cacheDir = null;
		//图片加载失败时把activity关闭掉
		//大弹窗页面  获取数据
		Intent intent2 = getIntent();
		path = intent2.getStringExtra("path");
		//adId传过来
		adId = intent2.getStringExtra("id");
		//downloadUrl传过来
		downloadUrl = intent2.getStringExtra("download_url");
		//name传过来
		name = intent2.getStringExtra("name");
		//初始化  down按钮
		downloadImage = (ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "down"));
		Context c = this;
		//图片路径获取
		cacheDir = new File(c.getCacheDir(), path).getAbsolutePath();
		Log.i("TAG", "bitmapPath"+cacheDir);
		//加载图片
		Bitmap bitmap = Micha_BitmapUtils.loadBitmap(cacheDir);
		// finish() only schedules the close, so the view and listener setup below still runs when
		// the bitmap is null.
		if(bitmap != null){
			downloadImage.setImageBitmap(bitmap);
		}else{
			Log.i("TAG", "bit==null");
			//消失
			this.finish();
			//动画
			closeWithTransition();
		}
		actionButton = (Button) findViewById(Micha_MResource.getIdByName(this, "id", "button1"));
		//下载按钮
		downloadView = (ImageView) findViewById(Micha_MResource.getIdByName(this, "id", "down"));
		//获取资源图片
		Micha_setAssetsPic.setAssetsButton(actionButton, "cha", this);
		// downloadView and downloadImage are looked up with the same "down" id, so the action
		// listener sits on the view that shows the bitmap.
		actionButton.setOnClickListener(new TableCloseListener(this));
		downloadView.setOnClickListener(new TableActionListener(this));
	}

}
