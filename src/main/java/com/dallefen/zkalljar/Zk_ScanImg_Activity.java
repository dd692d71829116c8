/*
 * Pages through up to three image URLs passed in the intent. url1 is always added. url2 and url3
 * are added only when they are non-empty and not the literal "null". initData creates one
 * ImageView per URL, hands the activity to ScanPagerAdapter, and attaches a touch listener that
 * also holds the activity.
 */
package com.dallefen.zkalljar;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dallefen.zkalljar.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class Zk_ScanImg_Activity extends BaseActivity {
	private ViewPager viewPager;
	List<String> imageUrls = new ArrayList();
	List<ImageView> imageViews = new ArrayList();
	float downX,downY;
	@Override
	public final int getLayoutId() {
		return ResourceUtil.getResId(this, "layout", "zk_activity_scanimg");
	}

	@Override
	public final void initViews() {
		String img1Url = getIntent().getStringExtra("url1");
		String img2Url = getIntent().getStringExtra("url2");
		String img3Url = getIntent().getStringExtra("url3");
		int type = getIntent().getIntExtra("type", 0);
		viewPager = (ViewPager) findViewById(ResourceUtil.getResId(this, "id", "zk_simg_vp"));
		// Added without a check, so the list holds one to three entries even when url1 is null.
		imageUrls.add(img1Url);
		if(img2Url!=null&&!img2Url.equals("")&&!img2Url.equals("null")){
			imageUrls.add(img2Url);
		}
		if(img3Url!=null&&!img3Url.equals("")&&!img3Url.equals("null")){
			imageUrls.add(img3Url);
		}
	}

	@Override
	public final void initData() {
		
		// Builds imageViews before the adapter is set, in the same order and at the same length as
		// imageUrls.
		if(imageUrls.size()!=0){
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageView imageView = new ImageView(this);
				imageViews.add(imageView);	
			}			
		}
		ScanPagerAdapter adapter = new ScanPagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setOnTouchListener(new ScanTouchFinishListener(Zk_ScanImg_Activity.this));
	}
}
