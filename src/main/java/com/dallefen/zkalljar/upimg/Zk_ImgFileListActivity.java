package com.dallefen.zkalljar.upimg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallefen.zkalljar.BaseActivity;
import com.dallefen.zkalljar.Zk_ExpTask_Activity;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机图片按文件夹列出，点击文件夹进入选图页 Zk_ImgsActivity
 */
public class Zk_ImgFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	ListView listView;
	List folders;
	private TextView backButton;

	@Override
	public final int getLayoutId() {
		return ResourceUtil.getResourceId(this, "layout", "zk_imgfilelist");
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(ResourceUtil.getResourceId(this, "id", "zk_all_back"));
		TextView titleView = (TextView) findViewById(ResourceUtil.getResourceId(this, "id", "zk_all_title"));
		titleView.setText("选择相册");
		listView = (ListView) findViewById(ResourceUtil.getResourceId(this, "id", "zk_imgfile_lv"));
	}

	@Override
	public final void initListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public final void initData() {
		ImageScanner imageScanner = new ImageScanner(this);
		folders = imageScanner.groupImagesByFolder();
		if (folders == null) {
			folders = new ArrayList();
		}
		listView.setAdapter(new FolderListAdapter(this, folders, imageScanner));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, Zk_ImgsActivity.class);
		intent.putExtra("data", (FileTraversal) folders.get(position));
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		backToTask();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToTask();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 返回截屏任务页（type "1"：任务信息保留在配置中）
	private void backToTask() {
		Intent intent = new Intent(this, Zk_ExpTask_Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", "1");
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}
}
