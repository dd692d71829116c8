package com.ixriro.zhuan;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.adapter.CommunityAdapter;
import com.ixriro.zhuan.adapter.CommunityAdapter1;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.RegAuther;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.IMUpdateUtil;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.view.WrapHeightGridView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class CommunityActivity extends BaseActivity {
	
	private WrapHeightGridView comm_gv;
	private WrapHeightGridView comm_gv1;
	private String name;
	private TextView sum;
	private MsgDb db;
	private ImageView red;
	private long mExitTime;
	private IMUpdateUtil updateUtil;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_community);
		name = SharePerUtils.getString(this, "userName", "");
		db = new MsgDb(this);
	}

	@Override
	public void initViews() {
		comm_gv = (WrapHeightGridView)findViewById(R.id.comm_gv);
		comm_gv1 = (WrapHeightGridView)findViewById(R.id.comm_gv1);
		sum = (TextView) findViewById(R.id.community_sum);
	}

	@Override
	public void initListeners() {

	}
	@Override
	protected void onStart() {
		super.onStart();
		try {
			updateUtil = new IMUpdateUtil(this);
			updateUtil.setOnIMUpdateListener(new IMUpdateUtil.OnIMUpdateListener() {
				@Override
				public void onUpdate() {
					querySum();
				}
			});
			querySum();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 未读消息总数
	 */
	private void querySum() {
		
	new Thread(){
		public void run() {
			final int noReadSum= db.getSum();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(noReadSum!=0){//有消息
						sum.setVisibility(View.VISIBLE);
						sum.setText(String.valueOf(noReadSum));
					}else{
						sum.setVisibility(View.GONE);
					}
				}
			});
		}
		
	}.start();
		
		
	}
	@Override
	public void initData() {
		IsRegThread isRegThread=new IsRegThread();
		Thread thread=new Thread(isRegThread);
		thread.start();
		CommunityAdapter adapter = new CommunityAdapter(CommunityActivity.this);
		CommunityAdapter1 adapter1  = new CommunityAdapter1(CommunityActivity.this);
		comm_gv.setAdapter(adapter);
		comm_gv1.setAdapter(adapter1);
		comm_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (position == 0) {
					startActivity(new Intent(CommunityActivity.this, GoodContentActivity.class));
				} else if (position == 1) {
					startActivity(new Intent(CommunityActivity.this, IMMessageActivity.class));
				} else if (position == 2) {
					startActivity(new Intent(CommunityActivity.this, MoreDaRenBottomTab.class));
				} else if (position == 3) {
					startActivity(new Intent(CommunityActivity.this, TrActivity.class));
			
				}
				else if (position == 4) {
					startActivity(new Intent(CommunityActivity.this, CircleActivity.class));
			}
				else if (position == 5) {
					//认证
					startActivity(new Intent(CommunityActivity.this, AutherActivity.class));
				}
			}
		});
		comm_gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (position == 0) {
					startActivity(new Intent(CommunityActivity.this, LeKanJokeActivity.class));
				} else if (position == 1) {
					startActivity(new Intent(CommunityActivity.this, LeKanVideoActivity.class));
				} else if (position == 2) {
					startActivity(new Intent(CommunityActivity.this, LeKanPictureActivity.class));
				} else if (position == 3) {
					startActivity(new Intent(CommunityActivity.this, AppCenterActivity.class));
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (updateUtil != null) {
				updateUtil.destoryReceiver();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		class IsRegThread implements Runnable{

		@Override
		public void run() {
			String url="http://www.app-server.example/shequController/is_register?name="+Uri.encode(name);
		
				try {
					ISReg(url);
				} catch (IOException e) {
					e.printStackTrace();
				}
								
			
			
		}
		
	}
	
	 void ISReg(String url) throws IOException{
		 Request request = new Request.Builder().url(url).build();
			OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {

				@Override
				public void onResponse(Response arg0) throws IOException {
					Gson gson = new Gson();
		        
					if (arg0.isSuccessful()) {  
						 try{
							RegAuther date= gson.fromJson(arg0.body().charStream(),RegAuther.class);
							SharePerUtils.putInt(CommunityActivity.this, "regStatue", date.getStatue());
						 }catch(Exception e){
							 e.printStackTrace();
						 }
					
					}
				}
				@Override
				public void onFailure(Request arg0, IOException arg1) {

				}
			});
		 
	   }
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			if (keyCode == KeyEvent.KEYCODE_BACK) {

				if ((System.currentTimeMillis() - mExitTime) > 2000) {

					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

					mExitTime = System.currentTimeMillis();

				} else {
					finish();

				}

				return true;

			}

			return super.onKeyDown(keyCode, event);

		}
}
