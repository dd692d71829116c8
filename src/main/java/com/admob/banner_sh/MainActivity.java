/*
 * Inflates the layout, creates the sh AdvertView with the key at BOTTOM and adds it to a
 * LinearLayout found in that layout.
 */
package com.admob.banner_sh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.admob.view.sh.AdvertView;
import com.ixriro.zhuan.R;

public class MainActivity extends Activity {
	String key="申米";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_adlekan);
		AdvertView	view = new AdvertView(MainActivity.this, key, AdvertView.Position.BOTTOM);
		// Runs after setContentView so the lookup can search the inflated layout.
		LinearLayout main=(LinearLayout) findViewById(R.dimen.bottom_tab_height);
		main.addView(view);
	}

}
