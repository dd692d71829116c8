/*
 * Shows the images of one folder in a grid, lets the user pick several, and passes the chosen
 * paths on. The folder arrives as a FileTraversal parcel under "data". initViews binds the grid
 * adapter and finds the strip, bottom bar and buttons; initListeners creates the selection state
 * and wires the confirm and back buttons. Grid toggles go through ItemSelectHandler, which calls
 * createThumbnail to build strip entries. The fields are package-visible so the listener classes
 * read and change them directly.
 */
package com.dallefen.zkalljar.upimg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dallefen.zkalljar.BaseActivity;
import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class Zk_ImgsActivity extends BaseActivity {
	FileTraversal traversal;
	GridView gridView;
	ImageAdapter adapter;
	ItemSelectListener selectListener;
	Bundle extras;
	LinearLayout selectedImageLayout;
	ImageLoadCallback bitmapCallback;
	ArrayList selectedFiles;

	HashMap selectedViews;
	ImageScanner imageScanner;
	Button selectedCountButton;
	Button backButton;
	Button confirmButton;
	RelativeLayout bottomBar;

	/**
	 * The callbacks are built here, so selectListener already exists when initViews hands it to
	 * the adapter.
	 */
	public Zk_ImgsActivity() {
		bitmapCallback = new ActivityBitmapCallback(this);
		selectListener = new ItemSelectHandler(this);
	}

	@Override
	public final int getLayoutId() {
		return ResourceUtil.getResourceId(this, "layout", "zk_photogrally");
	}

	public final ImageView createThumbnail(String imagePath, CheckBox checkBox) {
		// Makes a square 10 px smaller than the bottom bar's measured height, e.g. a 90 px bar
		// gives 80x80; the bar must already be measured, since its height is 0 before layout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				bottomBar.getMeasuredHeight() - 10,
				bottomBar.getMeasuredHeight() - 10);
		ImageView view = new ImageView(this);
		view.setLayoutParams(params);
		view.setBackgroundResource(ResourceUtil.getResourceId(this, "drawable", "zk_imgbg"));
		view.setAlpha(100f);

		// The bitmap arrives later through ActivityBitmapCallback; until then the view shows only
		// its background.
		imageScanner.loadBitmap(view, bitmapCallback, imagePath);
		// 增加选中图片点击功能，可以删除选中图片
		view.setOnClickListener(new SelectedItemClickListener(this, imagePath,
				checkBox));
		return view;
	}

	@Override
	public final void initViews() {
		this.gridView = ((GridView) this.findViewById(ResourceUtil.getResourceId(this, "id",
				"gridView1")));
		this.extras = this.getIntent().getExtras();
		// Requires the starting intent to carry extras with a "data" parcel; getExtras returns
		// null when there are none.
		this.traversal = (FileTraversal) this.extras.getParcelable("data");
		// The adapter and ItemSelectHandler index this same paths list by position.
		this.adapter = new ImageAdapter(this, this.traversal.paths,
				this.selectListener);
		this.gridView.setAdapter(this.adapter);
		this.selectedImageLayout = (LinearLayout) this
				.findViewById(ResourceUtil.getResourceId(this, "id", "selected_image_layout"));

		bottomBar = (RelativeLayout) this.findViewById(ResourceUtil.getResourceId(this,
				"id", "relativeLayout2"));
		selectedCountButton = (Button) this.findViewById(ResourceUtil.getResourceId(this,
				"id", "button3"));
		confirmButton = (Button) this.findViewById(ResourceUtil.getResourceId(this, "id",
				"button2"));
		backButton = (Button) this.findViewById(ResourceUtil.getResourceId(this, "id",
				"button1"));

	}

	@Override
	public final void initListeners() {
		// initListeners uses the buttons found in initViews, so it must run after it. This state
		// must exist before any grid click reaches ItemSelectHandler.
		this.selectedViews = new HashMap();
		this.selectedFiles = new ArrayList();
		this.imageScanner = new ImageScanner(this);

		confirmButton.setOnClickListener(new SendFilesClickListener(this));

		backButton.setOnClickListener(new BackClickListener(this));

	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		boolean flag;
		// Back returns to the folder list like backButton and consumes the key, so default back
		// handling does not also run.
		if (i == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, Zk_ImgFileListActivity.class));
			super.finish();
			flag = true;
		} else {
			flag = super.onKeyDown(i, keyevent);
		}
		return flag;
	}

}
