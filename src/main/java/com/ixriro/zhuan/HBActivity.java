/*
 * Shows a small menu with three actions. Close finishes the screen. The first option opens
 * NewHBActivity and keeps this screen underneath it. The second opens CHBActivity and finishes
 * this one, so going back skips it.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HBActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hb);
		initView();
	}

	private void initView() {
		LinearLayout hb_close = (LinearLayout) findViewById(R.id.hb_close);
		TextView hb_newc = (TextView) findViewById(R.id.hb_newc);
		TextView hb_oldc = (TextView) findViewById(R.id.hb_oldc);
		
		hb_close.setOnClickListener(this);
		hb_newc.setOnClickListener(this);
		hb_oldc.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hb_close:
			this.finish();
			break;
		case R.id.hb_newc:
			startActivity(new Intent(this, NewHBActivity.class));
			break;
		case R.id.hb_oldc:
			startActivity(new Intent(this, CHBActivity.class));
			this.finish();
			break;
		default:
			break;
		}
	}
	

}
