/*
 * Thread that loads the bitmap at the activity's img1Url and hands it to an ImageOneUpdater on the
 * UI thread, since views may only be changed there.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.util.AppUtils;

final class ImageOneLoader extends Thread {

    final Zk_ExpTask_Activity activity;

    ImageOneLoader(Zk_ExpTask_Activity zk_expTask_Activity) {
	    super();
        activity = zk_expTask_Activity;
    }

    @Override
    public final void run() {
        try {
            Bitmap bm1 = AppUtils.loadBitmap(activity.img1Url);
            activity.runOnUiThread(new ImageOneUpdater(this,bm1));
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
