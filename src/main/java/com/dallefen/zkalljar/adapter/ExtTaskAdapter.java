/*
 * Shows task images from one of two sources chosen by mode. Mode 1 uses bitmaps already in memory,
 * and mode 2 loads each URL in the background with ExtTaskImageTask.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.List;

/**
 * 额外任务Adaper
 * 
 */
public final class ExtTaskAdapter extends BaseAdapter {

	private Context context;
	private List bitmaps;
	private List urls;
	private int mode;

	public ExtTaskAdapter(Context context, List bitmaps, List urls, int mode) {
		this.context = context;
		this.bitmaps = bitmaps;
		this.urls = urls;
		this.mode = mode;
	}

	/**
	 * Any mode other than 1 or 2 gives a count of 0, so nothing is shown; only the list that
	 * matches the mode is ever read.
	 */
	public int getCount() {
		int count = 0;
		if (mode == 1) {
			count = bitmaps.size();
		} else if (mode == 2) {
			count = urls.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int postion, View view, ViewGroup parent) {
		// Every row is inflated anew, so a URL load finishing late lands on a view created for
		// that position alone.
		view = View.inflate(context,
				ResourceUtil.getResourceId(context, "layout", "zk_item_exptask"), null);
		ImageView imageView;
		imageView = (ImageView) view
				.findViewById(ResourceUtil.getResourceId(context, "id", "zk_ext_task_img"));
		if (mode == 1) {
			imageView.setImageBitmap((Bitmap) bitmaps.get(postion));
		} else if (mode == 2) {
			// The URL goes to the task's constructor, so execute is called with an empty array.
			new ExtTaskImageTask(this, imageView,
					(String) urls.get(postion)).execute(new String[] {});
		}
		return view;
	}

}
