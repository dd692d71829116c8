/*
 * Runnable posted to the UI thread that sets the loaded bitmap on the activity's img1View, which
 * it reaches through the owning loader.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class ImageOneUpdater implements Runnable
{
	final ImageOneLoader owner;
	private final Bitmap bitmap;

	ImageOneUpdater(ImageOneLoader loader,Bitmap bm) {
	    super();
	    this.owner = loader;
	    this.bitmap = bm;
	}

	public final void run()
	{
	    try
	    {
	        this.owner.activity.img1View.setImageBitmap(this.bitmap);
	    } 
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	}
}
