/*
 * Thread that loads the bitmap at the activity's img3Url2 and passes it to an ImageThreeUpdater
 * run on the UI thread; load errors are only printed.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.util.AppUtils;

 final class ImageThreeLoader extends Thread
{
	  final Zk_ExpTask_Activity activity;
	 
	  ImageThreeLoader(Zk_ExpTask_Activity activity) {
	    super();
	    this.activity = activity;
	  }
	  
	  public final void run()
	  {
	    try
	    {
	      Bitmap bm3 = AppUtils.loadBitmap(this.activity.img3Url2);
	      this.activity.runOnUiThread(new ImageThreeUpdater(this,bm3));
	    } catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
}
