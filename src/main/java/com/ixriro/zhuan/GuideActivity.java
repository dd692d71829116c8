/*
 * Runs a five-step guide screen in which only one "next" image is meant to be active at a time.
 * Tapping the image for step N posts message N to the handler, which swaps the background and
 * hides image N in favor of image N+1. Tapping the fifth image stores isGuide=1 through
 * SharePerUtils and closes the screen.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixriro.zhuan.util.SharePerUtils;

public class GuideActivity extends Activity implements View.OnClickListener{

	private RelativeLayout guide_rl;
	private ImageView next1, next2, next3, next4, next5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, because the window features are fixed once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		setContentView(R.layout.activity_guide);
		initView();
	}

	private void initView() {

		guide_rl = (RelativeLayout) findViewById(R.id.guide_rl);
		next1 = (ImageView) findViewById(R.id.next1);
		next2 = (ImageView) findViewById(R.id.next2);
		next3 = (ImageView) findViewById(R.id.next3);
		next4 = (ImageView) findViewById(R.id.next4);
		next5 = (ImageView) findViewById(R.id.next5);
		next1.setOnClickListener(this);
		next2.setOnClickListener(this);
		next3.setOnClickListener(this);
		next4.setOnClickListener(this);
		next5.setOnClickListener(this);
		
		// Step 1 starts visible; later images become visible only when handleMessage reaches their
		// step.
		next1.setVisibility(View.VISIBLE);
	}
	/**
	 * Created as a field on the UI thread, so handleMessage runs there and may change views.
	 * msg.what is the step just finished, from 1 to 4; other values do nothing.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				guide_rl.setBackgroundResource(R.drawable.gpaer2);
				next1.setVisibility(View.GONE);
				next2.setVisibility(View.VISIBLE);
				break;
			case 2:
				guide_rl.setBackgroundResource(R.drawable.gpaer3);
				next2.setVisibility(View.GONE);
				next3.setVisibility(View.VISIBLE);
				break;
			case 3:
				guide_rl.setBackgroundResource(R.drawable.gpaer4);
				next3.setVisibility(View.GONE);
				next4.setVisibility(View.VISIBLE);
				break;
			case 4:
				guide_rl.setBackgroundResource(R.drawable.gpaer5);
				next4.setVisibility(View.GONE);
				next5.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
		
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next1:
			handler.obtainMessage(1).sendToTarget();
			break;
		case R.id.next2:
			handler.obtainMessage(2).sendToTarget();
			break;
		case R.id.next3:
			handler.obtainMessage(3).sendToTarget();
			break;
		case R.id.next4:
			handler.obtainMessage(4).sendToTarget();
			break;
		case R.id.next5:
			// Records completion under the isGuide key before the activity closes.
			SharePerUtils.putInt(this, "isGuide", 1);
			finish();		
			break;

		default:
			break;
		}
		
	}
}
