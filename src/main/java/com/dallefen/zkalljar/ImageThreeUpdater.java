/*
 * Runnable run on the UI thread that puts the loaded bitmap into the activity's img3View, which it
 * reaches through the owning loader.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class ImageThreeUpdater implements Runnable
{
	final ImageThreeLoader owner;
	private final Bitmap bitmap;

	ImageThreeUpdater(ImageThreeLoader threeListener,Bitmap bm) {
        this.owner = threeListener;
        this.bitmap = bm;
	}

	public final void run()
	{
	   try
	   {
	      this.owner.activity.img3View.setImageBitmap(this.bitmap);
	   } 
	   catch (Exception e)
	   {
	    e.printStackTrace();
	   }
	}
}
