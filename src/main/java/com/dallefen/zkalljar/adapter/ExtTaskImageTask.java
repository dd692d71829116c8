/*
 * Loads the image at the stored URL in the background and sets it on the ImageView without
 * checking which entry the view now shows.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.AppUtils;

final class ExtTaskImageTask extends AsyncTask {
	final ExtTaskAdapter adapter;
	ImageView imageView;
	String url;

	public ExtTaskImageTask(ExtTaskAdapter extTaskAdapter,
			ImageView imageView, String url) {
		adapter = extTaskAdapter;
		this.imageView = imageView;
		this.url = url;
	}

	protected final Object doInBackground(Object params[]) {
		// Reads the URL given to the constructor and ignores params, which are empty in the shown
		// call.
		return AppUtils.loadBitmap(url);
	}

	protected final void onPostExecute(Object bitmap) {
		Bitmap bm = (Bitmap) bitmap;
		try {
			// A null result from the loader is passed straight to setImageBitmap.
			imageView.setImageBitmap(bm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
