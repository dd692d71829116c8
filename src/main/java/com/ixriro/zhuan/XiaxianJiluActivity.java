/*
 * Shows a list of records fetched for the stored user name and the "line" value from the launching
 * intent. onCreate starts a worker thread that fetches the records through HttpParse into
 * jiluList. On success the thread posts message 1, and on any exception it posts message 2. The
 * handler then rebuilds the screen through inview, or shows a network toast. onResume also calls
 * inview, so the layout is first built around the still-empty list and built again once the fetch
 * finishes.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.adapter.XiaxianJluAdapter;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.JitianjiluEntity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;

import java.util.ArrayList;

public class XiaxianJiluActivity extends BaseActivity {

	TextView titleView;
	ListView listview;
	int line;
	private String yname;
	String	title;
	
	private AdView adView;
	ArrayList<JitianjiluEntity> jiluList = new ArrayList<JitianjiluEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// A missing "line" extra falls back to 0.
		line = intent.getIntExtra("line", 0);

		yname = SharePerUtils.getString(this, "userName", "");

		new Thread(fetchRunnable) {
		}.start();

	}

	/**
	 * Created on the main thread with no explicit looper, so messages sent from the worker thread
	 * are handled on the UI thread, where inview can touch views.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				inview();
				break;
			case 2:
				Toast.makeText(XiaxianJiluActivity.this, "请检查你的网络", 3000)
						.show();
				break;

			}
		}
	};

	Runnable fetchRunnable = new Runnable() {
		public void run() {
			// Gives this worker thread its own looper; a second call on the same thread would
			// throw, and each fetch runs on a fresh thread.
			Looper.prepare();
			ArrayList<JitianjiluEntity> pelist = new ArrayList<JitianjiluEntity>();

			try {
				String urlpe = HttpAddress.urljitianjilu(yname, line);
				HttpParse h1 = new HttpParse(XiaxianJiluActivity.this);
				// jiluList is replaced rather than filled in place, so the new records reach the
				// screen only when message 1 makes inview build a new adapter around them.
				jiluList = h1.getjitianjilu(urlpe);

				mHandler.obtainMessage(1).sendToTarget();

			} catch (Exception e1) {

				mHandler.obtainMessage(2).sendToTarget();

			}

		}
	};

	private void inview() {
		// Each call inflates the layout anew and adds a fresh banner view, so the views from an
		// earlier call are dropped.
		setContentView(R.layout.xiaxian_jilu);

		titleView = (TextView) findViewById(R.id.title);
		LinearLayout xiaxian_gg= (LinearLayout) findViewById(R.id.xiaxian_gg);
		adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");
		AdView.setAppSec(this, "YOUR_BAIDU_APP_SEC");
		xiaxian_gg.addView(adView);
		
		 LinearLayout setting_back = (LinearLayout) findViewById(R.id.setting_back); 
		 setting_back.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View arg0) { 
				 finish();
			 } 
		}); 

		titleView.setText("下线总积分");

		init2();

	}

	private void init2() {

		listview = (ListView) findViewById(R.id.jilu_listview);

		XiaxianJluAdapter adapter = new XiaxianJluAdapter(this, title, jiluList);

		listview.setAdapter(adapter);
		listview.setCacheColorHint(0);
	}

	@Override
	protected void onResume() {

		inview();

		super.onResume();
	}

	@Override
	public void setContentView() {
		
	}

	@Override
	public void initViews() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initData() {
		
	}
}
