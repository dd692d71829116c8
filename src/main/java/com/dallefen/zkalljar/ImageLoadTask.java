/*
 * AsyncTask that loads a bitmap from one URL off the main thread with AppUtils.loadBitmap, then
 * sets it on the given ImageView when finished.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.AppUtils;

final class ImageLoadTask extends AsyncTask {
    String url;
    ImageView imageView;
    final Zk_ScanImg_Activity activity;
    
    public ImageLoadTask(Zk_ScanImg_Activity zkS,String u,
            ImageView imgView) {
	super();
	this.activity=zkS;
        this.url = u;
        this.imageView = imgView;
    }

    @Override
    protected final Object doInBackground(Object... params) {
	Bitmap bmp = AppUtils.loadBitmap(url);
	return bmp;
    }

    @Override
    protected final void onPostExecute(Object result) {
	Bitmap bmp = (Bitmap) result;
	this.imageView.setImageBitmap(bmp);
    }
}
