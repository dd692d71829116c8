/*
 * Activity that inflates a layout, builds an AdvertView with a fixed key at the bottom position,
 * adds it to a LinearLayout and prints the screen density.
 */
package com.admob.banner_jg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.admob.util.jg.Utils;
import com.admob.view.jg.AdvertView;
import com.ixriro.zhuan.R;

public class MainActivity extends Activity  {
	private AdvertView view;
	String key="申米";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adlekan);
		view = new AdvertView(MainActivity.this, key, AdvertView.Position.BOTTOM);
		// This lookup must follow setContentView because it searches the inflated layout; a null
		// result makes addView throw.
		LinearLayout main=(LinearLayout) findViewById(R.dimen.bottom_tab_height);
		main.addView(view);
		float density = Utils.getDensity(MainActivity.this);
		System.out.println("density:" + density);

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	
	}
}
