/*
 * Shows another user's profile and lets the signed-in user follow or unfollow them, open a chat,
 * or view their circle. initData starts two background requests: the profile (getUserInfo, handled
 * as message 1) and the follow state (getIsAttention, handled as message 2). Both write the shared
 * statue field, where 1 means following and 0 means not following. onClick reads statue to allow
 * chat and to choose between the follow and unfollow dialogs. Follow and unfollow each call the
 * server after a confirm dialog; on a returned status of 1, they update statue, the button text
 * and the chat button background on the main thread.
 */
package com.ixriro.zhuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.dialog.Effectstype;
import com.ixriro.zhuan.dialog.NiftyDialogBuilder;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.entity.UserInfo;
import com.ixriro.zhuan.util.ImageLoader;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.TitleBuilder;
import com.ixriro.zhuan.view.CircleImageView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

//用户详细资料
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private CircleImageView img;
	private ImageView img1,img2,img3;
	private TextView attention,sendMsg,nick,user;
	private LinearLayout gg;
	private RelativeLayout circle;
	/**
	 * name is the signed-in user read from preferences, and otherName is the profile being viewed,
	 * passed in by the caller; bdid is read from the ziliao preference and used for the ad banner.
	 */
	private String name,bdid,otherName;
	/**
	 * Follow state, 0 or 1; it is written by both background responses and by the follow and
	 * unfollow results.
	 */
	private int statue=0;
	/**
	 * Set from the profile response on a callback thread and read by mHandler and onClick; it
	 * stays null until that response parses.
	 */
	private UserInfo userInfoBean;

	public void setContentView() {
		setContentView(R.layout.activity_userinfo);
		name = SharePerUtils.getString(this, "userName", "");
		bdid = SharePerUtils.getString(this, "ziliao", "");
		otherName = getIntent().getStringExtra("otherName");
	}

	public void initViews() {

		img = (CircleImageView)findViewById(R.id.ui_img);
		img1 = (ImageView)findViewById(R.id.ui_img1);
		img2 = (ImageView)findViewById(R.id.ui_img2);
		img3 = (ImageView)findViewById(R.id.ui_img3);
		
		sendMsg = (TextView)findViewById(R.id.ui_sendmsg);
		attention = (TextView)findViewById(R.id.ui_attention);
		
		nick = (TextView)findViewById(R.id.ui_nick);
		user = (TextView)findViewById(R.id.ui_user);
		
		gg = (LinearLayout)findViewById(R.id.userInfo_gg);
		
		circle = (RelativeLayout)findViewById(R.id.ui_circle);
		
		new TitleBuilder(this).setTitleText("详细资料").setLeftImage(R.drawable.leftarrow).setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		}).build();
	}

	public void initListeners() {
		sendMsg.setOnClickListener(this);
		attention.setOnClickListener(this);
		
		circle.setOnClickListener(this);
	}

	public void initData() {
		user.setText(otherName);
		
		UserInfoThread infoThread = new UserInfoThread();
		Thread thread = new Thread(infoThread);
		thread.start();
		
		if(statue==1){
			attention.setText("已关注");
		}
		
		// The ad banner is added to the gg container, with bdid supplied as both of its app
		// identifiers.
		AdView adView = new AdView(this, AdSize.Banner, null);
		AdView.setAppSid(this, bdid);
		AdView.setAppSec(this, bdid);
		gg.addView(adView);
		
		IsAttentionThread attentionThread = new IsAttentionThread();
		Thread thread2 = new Thread(attentionThread);
		thread2.start();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		//发消息
		case R.id.ui_sendmsg:
				// Chat is allowed only while statue is 1; the break leaves the switch without
				// starting ChatActivity.
				if(statue==0){
					Toast.makeText(this, "请先关注", Toast.LENGTH_SHORT).show();
					break;
				}
			Intent intent = new Intent();
			intent.setClass(this, ChatActivity.class);
			intent.putExtra("uname", otherName);
			intent.putExtra("type", "offline");
			// The avatar URL is known only once the profile has loaded; before that an empty
			// string is passed.
			if(userInfoBean!=null){
				intent.putExtra("uimg", userInfoBean.getImg());
			}else{
				intent.putExtra("uimg", "");
			}
			startActivity(intent);
			break;
		//关注或取消
		case R.id.ui_attention:
			if(statue==0){
				addAttentionDialog(otherName);
			}else{
				// The first argument is not displayed; the dialog message names otherName.
				cancelAttentionDialog("", 1);
			}
			break;
		//私密圈
		case R.id.ui_circle:
			Intent intent1 = new Intent(this, UserCircleActivity.class);
			intent1.putExtra("name", otherName);
			// Without a loaded profile no img extra is sent, so UserCircleActivity gets null for
			// its avatar.
			if(userInfoBean!=null){
				intent1.putExtra("img", userInfoBean.getImg());
			}
			startActivity(intent1);
			break;
		}
	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				try {
					// Message 1 is sent only after userInfoBean has been set from a successful
					// response.
					if(userInfoBean!=null){
						ImageLoader.loadImage(UserInfoActivity.this, userInfoBean.getImg(), img);
						ImageLoader.loadBigImage(UserInfoActivity.this, userInfoBean.getImg1(), img1);
						ImageLoader.loadBigImage(UserInfoActivity.this, userInfoBean.getImg2(), img2);
						ImageLoader.loadBigImage(UserInfoActivity.this, userInfoBean.getImg3(), img3);
						// A realname that is empty or the literal text null falls back to showing
						// otherName.
						if(!TextUtils.isEmpty(userInfoBean.getRealname())&&!userInfoBean.getRealname().equals("null")){
							nick.setText(userInfoBean.getRealname());
						}else{
							nick.setText(otherName);
						}
						// This overwrites the value set by getIsAttention; whichever of the two
						// writes happens last decides statue.
						statue = userInfoBean.getIsattention();
						if(userInfoBean.getIsattention()==1){
							attention.setText("已关注");
						}else{
							attention.setText("关注");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// Message 2 only recolours the chat button; statue was already set on the callback
				// thread.
				if(statue==1){
					sendMsg.setBackgroundResource(R.drawable.rounded_button);
				}else{
					sendMsg.setBackgroundResource(R.drawable.rounded_button_gray);
				}
				break;
			}
		}
	};
	
	private void addAttentionDialog(String name){
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		
		dialogBuilder
			.withTitle("关注提示")
		    .withTitleColor("#ffffffff")
		    .withDividerColor("#11000000")
		    .withMessage("您将要关注："+name)
		    .withMessageColor("#b2b2b2")
		    .withDialogColor("#ffffffff")
		    .isCancelableOnTouchOutside(true)
		    .withDuration(700)
		    .withEffect(Effectstype.RotateBottom)
		    .withButton1Text("否")
		    .withButton2Text("是")
		    .setButton1Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
				}
			})
			.setButton2Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// addAttention is called only after the user confirms with the second button.
					addAttention();
					dialogBuilder.dismiss();
				}
			})
		    .show();
	}

	private void cancelAttentionDialog(String name,final int position){
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		
		dialogBuilder
			.withTitle("关注")
		    .withTitleColor("#ffffffff")
		    .withDividerColor("#11000000")
		    .withMessage("您取消关注："+otherName)
		    .withMessageColor("#b2b2b2")
		    .withDialogColor("#ffffffff")
		    .isCancelableOnTouchOutside(true)
		    .withDuration(700)
		    .withEffect(Effectstype.RotateBottom)
		    .withButton1Text("否")
		    .withButton2Text("是")
		    .setButton1Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
				}
			})
		    .setButton2Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
					cancelAttention(position);
				}
			})
		    .show();
	}
	
	private void addAttention() {
		// Both user names are URL-encoded with Uri.encode before they go into the query.
		final String url = "http://www.app-server.example/shequController/add_attention?username="+Uri.encode(name)+"&object="+Uri.encode(otherName);
		new Thread(){
			public void run() {
				try {
					Request request = new Request.Builder().url(url).build();
					OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
						@Override
						public void onResponse(Response response) throws IOException {
							Gson gson = new Gson();
							IntStatue bean = null;
							try {
								if (response.isSuccessful()) {
									bean = gson.fromJson(response.body().charStream(), IntStatue.class);
								}
							} catch (RuntimeException e) {
								e.printStackTrace();
							} finally {
								// The body is closed whether parsing succeeded, failed or was
								// skipped.
								response.body().close();
							}
							// A non-success response or a parse failure leaves bean null, which
							// counts as status 0 and shows the failure toast.
							final int statuee = bean != null ? bean.getStatue() : 0;
							// The callback thread does not touch views; the text change, the
							// background change and the statue update are posted to the main
							// thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(statuee==1){
										attention.setText("已关注");
										statue=1;
										sendMsg.setBackgroundResource(R.drawable.rounded_button);
									}else{
										Toast.makeText(UserInfoActivity.this, "添加关注失败", Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
						
						// A transport failure shows nothing and leaves statue unchanged.
						@Override
						public void onFailure(Request arg0, IOException arg1) {}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	class UserInfoThread implements Runnable{
		@Override
		public void run() {
			// Here username carries otherName and name carries the signed-in user, the reverse of
			// the follow-state request.
			String url = "http://www.app-server.example/shequController/find_user_data?username="+Uri.encode(otherName)+"&name="+Uri.encode(name);
			try {
				getUserInfo(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void getUserInfo(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {

				Gson gson = new Gson();
				if (response.isSuccessful()) {
					// Assigned off the main thread; mHandler reads it only after it receives
					// message 1, which is sent below.
					userInfoBean = gson.fromJson(response.body()
							.charStream(), UserInfo.class);

					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {

			}
		});
	}
	
	class IsAttentionThread implements Runnable{
		@Override
		public void run() {
			// Here username is the signed-in user and object is the viewed user, matching the
			// follow and unfollow requests.
			String url = "http://www.app-server.example/shequController/is_attention?username="+Uri.encode(name)+"&object="+Uri.encode(otherName);
			try {
				getIsAttention(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void getIsAttention(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response response) throws IOException {

				Gson gson = new Gson();
				try {
					if (response.isSuccessful()) {
						IntStatue bean = gson.fromJson(response.body()
								.charStream(), IntStatue.class);
						// statue is set on the callback thread before message 2 asks the main
						// thread to recolour the chat button.
						statue = bean.getStatue();
						System.out.println("statue:"+statue);
						Message msg = mHandler.obtainMessage();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				} finally {
					// The body is closed in finally even if parsing throws.
					response.body().close();
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {

			}
		});
	}
	
	private void cancelAttention(final int position) {
		final String url = "http://www.app-server.example/shequController/delete_attention?username="+Uri.encode(name)+"&object="+Uri.encode(otherName);
		new Thread(){
			public void run() {
				try {
					Request request = new Request.Builder().url(url).build();
					OkHttpUtil.enqueue(request, new com.squareup.okhttp.Callback() {
						@Override
						public void onResponse(Response response) throws IOException {
							Gson gson = new Gson();
							IntStatue bean = null;
							try {
								if (response.isSuccessful()) {
									bean = gson.fromJson(response.body().charStream(), IntStatue.class);
								}
							} catch (RuntimeException e) {
								e.printStackTrace();
							} finally {
								response.body().close();
							}
							// This local shadows the statue field, which is why the field is
							// written through UserInfoActivity.this below.
							final int statue = bean != null ? bean.getStatue() : 0;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// A server status of 1 means the unfollow succeeded, so the
									// local state returns to not following.
									if(statue==1){
										attention.setText("关注");
										UserInfoActivity.this.statue = 0;
										sendMsg.setBackgroundResource(R.drawable.rounded_button_gray);
									}else{
										Toast.makeText(UserInfoActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
						
						@Override
						public void onFailure(Request arg0, IOException arg1) {}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
