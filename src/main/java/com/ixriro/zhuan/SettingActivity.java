/*
 * Settings screen with a back button, a log-out button and a fixed four-row menu. The rows open
 * the version, question, feedback and about screens. setItem fills the adapter's list and
 * onItemClick maps each position to a screen, so the two must stay in the same order.
 */
package com.ixriro.zhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.UserItemAdapter;
import com.ixriro.zhuan.entity.UserItem;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.WrapHeightListView;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity implements View.OnClickListener{
	private LinearLayout setting_back;
	private TextView setting_off;
	private WrapHeightListView lv;
	/**
	 * Shared with the adapter, which is why setItem can add rows and then just call
	 * notifyDataSetChanged.
	 */
	private List<UserItem> userItems=new ArrayList<UserItem>();
	private UserItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		Myappliction.getInstance().addActivity(this);
		initView();

	}
	
	
	private void initView() {
		setting_back=(LinearLayout) findViewById(R.id.setting_back);
		setting_off=(TextView) findViewById(R.id.setting_off);
		lv=(WrapHeightListView) findViewById(R.id.setting_lv);
		
		setting_back.setOnClickListener(this);
		setting_off.setOnClickListener(this);
		
		adapter=new UserItemAdapter(this, userItems);
		lv.setAdapter(adapter);
		
		setItem();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Positions follow the order in which setItem adds the rows: 0 check for updates,
				// 1 common questions, 2 feedback, 3 about us.
				if(position==0){
					Intent version = new Intent(SettingActivity.this,MoreVersion.class);
					startActivity(version);
				}else if(position==1){
					Intent question = new Intent(SettingActivity.this, MoreQuestion.class);
					startActivity(question);
				}else if(position==2){
					Intent fankui = new Intent(SettingActivity.this,FanKuiActivity.class);
					startActivity(fankui);
				}else if(position==3){
					Intent about = new Intent(SettingActivity.this, AboutActivity.class);
					startActivity(about);
				}
				
			}
		});
		
	}
	
	/**
	 * listview的资源
	 */
	private void setItem() {
		userItems.add(new UserItem(false, R.drawable.m_check, "检查更新", ""));
		userItems.add(new UserItem(true, R.drawable.m_question, "常见问题", ""));
		userItems.add(new UserItem(false, R.drawable.m_suggest, "意见反馈", ""));
		userItems.add(new UserItem(true, R.drawable.m_about, "关于我们", ""));
		adapter.notifyDataSetChanged();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.setting_off:
			// Logging out sets isLogin to 0 and opens the login screen. It then finishes this
			// activity and the tab host if an instance exists, so neither stays behind the login
			// screen.
			SharePerUtils.putInt(SettingActivity.this, "isLogin", 0);
			Intent intent=new Intent(SettingActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
			if (TabRadioBActivity.instance != null) TabRadioBActivity.instance.finish();
			break;
		default:
			break;
		}
	}

}
