/*
 * PagerAdapter for the image viewer whose pages are the activity's prebuilt imageViews. When a
 * page is instantiated, it starts an ImageLoadTask for the URL at the same position in imageUrls.
 */
package com.dallefen.zkalljar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ScanPagerAdapter extends PagerAdapter {
	final Zk_ScanImg_Activity activity;
	
    ScanPagerAdapter(Zk_ScanImg_Activity activity) {
	this.activity=activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position,
            Object object) {
	container.removeView((View) object);
    }

    @Override
    public final int getCount() {
	// The page count follows imageViews, so imageUrls needs at least as many entries.
	return activity.imageViews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
	Object result = null;
	try {
	    ImageView imageView = (ImageView) activity.imageViews.get(position);
	    new ImageLoadTask(activity,activity.imageUrls.get(position),
	            imageView).execute(new String[0]);
	    container.addView(imageView);
	    result = imageView;
	} catch (Exception e) {
	    // Any failure falls back to the base adapter's instantiateItem.
	    result = super.instantiateItem(container, position);
	}
	return result;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
	return view == object;
    }
}
