/*
 * Loads one download-list icon in the background and applies it only while the ImageView's tag
 * still equals the URL the task was started for.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.AppUtils;

final class DownloadIconTask extends AsyncTask {
	final DownloadListAdapter adapter;

	ImageView imageView;

	String url;

	public DownloadIconTask(DownloadListAdapter downloadListAdapter,
			ImageView imageView, String url) {
		adapter = downloadListAdapter;
		this.imageView = imageView;
		this.url = url;
	}

	protected final Object doInBackground(Object[] params) {
		return AppUtils.loadBitmap(((String[]) params)[0]);
	}

	protected final void onPostExecute(Object bitmap) {
		Bitmap bm = (Bitmap) bitmap;
		try {
			// A recycled row retagged for a newer item fails this check, so a late result is
			// dropped; a missing tag throws and is caught.
			if (imageView.getTag().equals(url)) {
				imageView.setImageBitmap(bm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
