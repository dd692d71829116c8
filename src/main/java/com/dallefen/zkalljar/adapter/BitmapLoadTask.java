/*
 * Loads a bitmap off the UI thread from the first string passed to execute, then sets it on the
 * image view only while the view's tag still equals the url given at construction.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.AppUtils;

final class BitmapLoadTask
  extends AsyncTask
{
  final ZkItemAdapter adapter;
  ImageView imageView;
  String url;
  
  public BitmapLoadTask(ZkItemAdapter paramZkItemAdapter, ImageView paramImageView, String paramString)
  {
    this.adapter = paramZkItemAdapter;
    this.imageView = paramImageView;
    this.url = paramString;
  }
  
  protected final Object doInBackground(Object... paramArray)
  {
    // The varargs array must be a String array, otherwise this cast throws.
    return AppUtils.loadBitmap(((String[])paramArray)[0]);
  }
  
  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    try
    {
      // only show the bitmap if the view is still bound to this url
      if (this.imageView.getTag().equals(this.url)) {
        this.imageView.setImageBitmap(localBitmap);
        return;
      }
    }
    catch (Exception localException)
    {
      // A view with no tag makes equals throw here; the bitmap is then dropped and not shown.
      localException.printStackTrace();
    }
  }
}
