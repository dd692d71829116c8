/*
 * Thread that loads the bitmap at the activity's img2Url and posts an ImageTwoUpdater to the UI
 * thread to show it; errors are only printed.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.util.AppUtils;

final class ImageTwoLoader extends Thread
{
	  final Zk_ExpTask_Activity activity;
	 
	  ImageTwoLoader(Zk_ExpTask_Activity activity)
	  {
	    super();
	    this.activity = activity;
	  }
	  
	  public final void run()
	  {
	    try
	    {
		  Bitmap bm2 = AppUtils.loadBitmap(this.activity.img2Url);
		  this.activity.runOnUiThread(new ImageTwoUpdater(this,bm2));
	    } 
	    catch (Exception e)
	    {
		   e.printStackTrace();
	    }
	  }
}
