/*
 * Pages through up to three images passed as the intent extras img1 to img3. Extras that are null,
 * empty or the literal string "null" are dropped. One ImageView is made for each remaining string,
 * and ScanImgAdapter loads the image into that view when the pager builds the page. Touch handling
 * on the pager closes the screen on a tap.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImgActivity extends BaseActivity {

	private String img1, img2, img3;	
	List<String> imgList = new ArrayList<>();
	List<ImageView> ivList = new ArrayList<>();
	
	private ViewPager vp;
	private float x, y;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_img);
		img1 = getIntent().getStringExtra("img1");
		img2 = getIntent().getStringExtra("img2");
		img3 = getIntent().getStringExtra("img3");
	}

	@Override
	public void initViews() {
		vp = (ViewPager) findViewById(R.id.img_vp);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		
		// Keeps the extras in order, so there are at most three pages and the indices of imgList
		// and ivList line up.
		if(!(img1 == null || img1.equals("null") || img1.equals(""))) {
			imgList.add(img1);
		}
		if(!(img2 == null || img2.equals("null") || img2.equals(""))) {
			imgList.add(img2);
		}
		if(!(img3 == null || img3.equals("null") || img3.equals(""))) {
			imgList.add(img3);
		}

		initImgData();
		ScanImgAdapter adapter = new ScanImgAdapter();
		vp.setAdapter(adapter);
		
		// a tap without movement closes the viewer
		vp.setOnTouchListener(new View.OnTouchListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Keeps the press point in fields so the matching ACTION_UP can compare
					// against it.
					x = event.getX();
					y = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					float x2 = event.getX();
					float y2 = event.getY();
					// Exact float equality means any movement, even a fraction of a pixel, fails
					// the test. Returning false then lets the ViewPager handle the touch as a
					// swipe.
					if(x2 - x == 0 && y2 - y == 0) {
						ImgActivity.this.finish();
						return true;
					}
					break;
				default:
					break;
				}
				return false;
			}
		});
	}
	
	private void initImgData()
	{
		
		// With no usable extras, ivList stays empty and the pager shows zero pages.
		if(imgList.size() == 0)
		{
			return;
		}
		for (int i=0;i<imgList.size();i++)
		{
			ImageView iv = new ImageView(this);
			ivList.add(iv);
		}

	}

	/**
	 * Serves the ImageViews made in initImgData, so the page count is ivList's size.
	 */
	private class ScanImgAdapter extends PagerAdapter 
	{

		@Override
		public int getCount() 
		{
			return ivList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) 
		{
			// instantiateItem returns the ImageView itself, so an identity check is enough to
			// match a page to its view.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			try
			{
				ImageView view = ivList.get(position);
				// The image is loaded again each time the page is built, into the same reused
				// ImageView.
				ImageLoader.loadImage(ImgActivity.this, imgList.get(position), view);
				container.addView(view);
				return view;			
			}
			catch(Exception e)
			{
				return super.instantiateItem(container, position);
			}

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view detaches it, so instantiateItem can add the same ImageView again
			// without it already having a parent.
			container.removeView((View) object);
		}
		

		
		
	}
}
