/*
 * Loads one list icon off the main thread and sets it only if the ImageView still carries the same
 * URL as its tag.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.AppUtils;

final class AppIconTask extends AsyncTask {
	final AppListAdapter adapter;

	ImageView imageView;

	String url;

	public AppIconTask(AppListAdapter appListAdapter, ImageView imageView,
			String url) {
		adapter = appListAdapter;
		this.imageView = imageView;
		this.url = url;
	}

	protected final Object doInBackground(Object[] params) {
		return AppUtils.loadBitmap(((String[]) params)[0]);
	}

	protected final void onPostExecute(Object bitmap) {
		Bitmap bm = (Bitmap) bitmap;

		try {
			// A recycled row is retagged with a newer URL, so an older load that finishes late is
			// dropped here instead of showing the wrong icon; a null tag throws and is caught.
			if (imageView.getTag().equals(url)) {
				imageView.setImageBitmap(bm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
