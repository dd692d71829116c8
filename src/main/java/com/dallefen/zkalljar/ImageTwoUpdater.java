/*
 * Runnable run on the UI thread that sets the loaded bitmap on the activity's img2View, which it
 * reaches through the owning loader.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class ImageTwoUpdater implements Runnable
{
	final ImageTwoLoader owner;
	private final Bitmap bitmap;

	ImageTwoUpdater(ImageTwoLoader loader,Bitmap bm) {
		    super();
		    this.owner = loader;
		    this.bitmap = bm;
	}

	public final void run()
	   {
	    try
	    {
	      this.owner.activity.img2View.setImageBitmap(this.bitmap);
	    } 
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	   }
	 };
