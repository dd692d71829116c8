/*
 * Shows a joke page in a WebView together with a content like button, up to three comments, a
 * comment dialog, share actions and a Baidu banner ad. Every server call runs on a new thread and
 * reports back by posting a numbered message to the handler, which updates the views on the main
 * thread. onCreate reads the intent extras, loads the page, sets up sharing, binds the views and
 * starts the comment and like-state requests. Clicks go through onClick. onStop reports the view
 * once, when at least 15 seconds have passed since creation.
 */
package com.ixriro.zhuan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.ixriro.zhuan.entity.BuQianBean;
import com.ixriro.zhuan.entity.CommentBean;
import com.ixriro.zhuan.entity.IntStatue;
import com.ixriro.zhuan.entity.LeKan1;
import com.ixriro.zhuan.util.DpUtils;
import com.ixriro.zhuan.util.HandShareUtils;
import com.ixriro.zhuan.util.OkHttpUtil;
import com.ixriro.zhuan.util.SharePerUtils;
import com.ixriro.zhuan.util.UMshareUtil;
import com.ixriro.zhuan.view.CircleImageView;
import com.ixriro.zhuan.view.VeterPopuWindow;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/****
 * webview显示页面，嵌入广告平台
 */
public class LeKanJokeWebViewActivity extends Activity implements OnClickListener{


	/**
	 * Page address taken from the intent extra "url" and loaded into the WebView.
	 */
	private String url;
	private LinearLayout agame_share;
	private WebView webview;
	private ProgressBar bar1 = null;
	private boolean isOnPause = false;
	/**
	 * Share link built in onCreate from the user name and content id, and handed to both share
	 * paths.
	 */
	private String url1;
	private String typelekan;
	private String contentname;
	private String imgUrl;
	/**
	 * 百度广告id
	 */
	private String lekanid;
	/**
	 * Each item holds one comment slot's views: the suffix-less set is slot 0, "v1" is slot 1 and
	 * "v2" is slot 2, matching indices 0, 1 and 2 of commentList.
	 */
	private Context mContext;
	private UMImage mUMImgBitmap;
	private String mShareContent;
	private AdView adView;
	private ScrollView lekan_sc;
	private ImageView lekan_zzz;
	private TextView lekan_zannum;
	private TextView comment_numv;

	private TextView comment_name;
	private CircleImageView comment_tx;
	private TextView comment_content;
	private TextView clickzan;
	private TextView comment_time;
	private ImageButton item_zan;
	private TextView comment_namev1;
	private CircleImageView comment_txv1;
	private TextView comment_contentv1;
	private TextView clickzanv1;
	private TextView comment_timev1;
	private ImageButton item_zanv1;
	private TextView comment_namev2;
	private CircleImageView comment_txv2;
	private TextView comment_contentv2;
	private TextView clickzanv2;
	private TextView comment_timev2;
	private ImageButton item_zanv2;
	private LinearLayout comment_one;
	private LinearLayout comment_two;
	private LinearLayout comment_three;
	/**
	 * Stored user name read from preferences, URI-encoded into every server request, and empty
	 * when nothing is stored.
	 */
	private String name;
	private LinearLayout comment_all;
	private Dialog dialog;
	private ImageView comment_cancel;
	private ImageView comment_fb;
	private EditText et_comment;
	private String id;
	/**
	 * Comments from the latest successful fetch, replaced as a whole by requestCommentContents and
	 * read by position in initCommentData and onClick.
	 */
	private List<CommentBean> commentList; 
	/**
	 * Like count passed in by the caller, shown until a like request returns a newer count, and 0
	 * when the extra is absent.
	 */
	private int hclickzan;
	/**
	 * Creation time in milliseconds; onStop measures viewing time from here.
	 */
	private long startTime;
	/**
	 * Set once the view report has been sent, so later onStop calls within this instance send
	 * nothing more.
	 */
	private boolean isUploaded;
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread and background callbacks may safely touch views through it.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Codes: 1 and 2 report the comment upload, 3, 6 and 7 report a comment like for slots
			// 0, 1 and 2, 4 carries the content like state, 5 means commentList was refreshed, and
			// 8 carries the result of liking the content.
			switch (msg.what) {
			case 1:
				Toast.makeText(LeKanJokeWebViewActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				// After a successful post the list is fetched again, so the new comment and the
				// count come from the server.
				requestCommentContents();
				break;
			case 2:
				Toast.makeText(LeKanJokeWebViewActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				item_zan.setBackgroundResource(R.drawable.comment_zanb);
				requestCommentContents();
				break;
			case 4:
				// A status of 0 selects the same drawable that message 8 sets after a like, and
				// any other status selects the plain one.
				BuQianBean isZan=(BuQianBean) msg.obj;
				if(isZan.getStatus()==0){
					lekan_zzz.setBackgroundResource(R.drawable.lekan_zanb);
				}else{
					lekan_zzz.setBackgroundResource(R.drawable.lekan_zan);
				}
				break;
			case 5:
				initCommentData();
				break;
			case 6:
				item_zanv1.setBackgroundResource(R.drawable.comment_zanb);
				requestCommentContents();
				break;
			case 7:
				item_zanv2.setBackgroundResource(R.drawable.comment_zanb);
				requestCommentContents();
				break;
			case 8:
				// The count comes from the server reply rather than from adding one to the local
				// value.
				BuQianBean zan=(BuQianBean) msg.obj;
				lekan_zzz.setBackgroundResource(R.drawable.lekan_zanb);
				lekan_zannum.setText(zan.getZannum()+"");
				break;
			}
		};
	};
	/**
	 * shareAction
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Share popup created on first use by openPopu and reused afterwards.
	 */
	private VeterPopuWindow popWinShare=null;
	/**
	 * Steps run in order: detach the old WebView callback, read preferences and extras, build and
	 * load the WebView, build the share link, bind the views, then start the like-state request.
	 * url1 must exist before UMshareUtil.share and openPopu use it.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lekanvideoweb);


		WindowManager mgr = (WindowManager)this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		// Application context window manager is used, so the static WebView callback does not keep
		// this activity alive.
		setConfigCallback(mgr);
		commentList=new ArrayList<CommentBean>();
		startTime=System.currentTimeMillis();
		name=SharePerUtils.getString(this, "userName", "");
		lekanid=SharePerUtils.getString(this, "lekanid1", "");
		// An empty stored ad id falls back to a fixed literal id.
		if(lekanid.equals("")){
			lekanid="YOUR_BAIDU_APP_SID";
		}
		
		contentname=getIntent().getStringExtra("contentname");
		typelekan=getIntent().getStringExtra("typelekan");
		id=getIntent().getStringExtra("id");
		hclickzan=getIntent().getIntExtra("hclickzan", 0);
		url = getIntent().getStringExtra("url");
		imgUrl = getIntent().getStringExtra("imgurl");
		LinearLayout lekan_fl=(LinearLayout) findViewById(R.id.lekan_fl);
		// The WebView is created in code and added to lekan_fl, so onDestroy can remove its
		// children and destroy it.
		webview = new WebView(this);
		lekan_fl.addView(webview);
		webview.getSettings().setJavaScriptEnabled(true);

		bar1 = (ProgressBar) findViewById(R.id.progressBar1);
		
		// Each link is loaded inside this same WebView, and returning true keeps the system from
		// opening another app.
		webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading (WebView view, String url) {
				
				view.loadUrl(url);

				return true;
			}
			
			
		});

		webview.setWebChromeClient(new WebChromeClient() {
			public void onReceivedTitle(WebView view, String title) {

				setTitle(title);
			}
				

			// The bar is set before the null checks, so those checks never guard that first call;
			// it shows while loading and hides at 100.
			public void onProgressChanged(WebView view, int newProgress) {
				bar1.setProgress(newProgress);

				if (bar1 != null && newProgress != 100) {
					bar1.setVisibility(View.VISIBLE);
				} else if (bar1 != null) {
					bar1.setVisibility(View.GONE);
				}
			}
		});
		webview.loadUrl(url);
		// The name is URI-encoded and the id is appended as given, for example name "a b" and id 7
		// give "...?name=a%20b&id=7".
		url1="http://www.points-app.example/points/pageContent?name="+Uri.encode(name)+"&id="+id;
		UMshareUtil.share(this, contentname, imgUrl, url1);
		initView();
		requestLekanIsZan();
	}


	/**
	 * Makes the page call its own getDataToH5 function with the literal 'toStr'; this only reaches
	 * the page if the method is registered on the WebView as a JavaScript interface.
	 */
	@JavascriptInterface
	/**
	 * 暴露给h5的方法
	 */
	public void reqDataFromApp(){
		webview.loadUrl("javascript:getDataToH5('toStr')");

	}



	/**
	 * 初始化控件及百度广告
	 */
	private void initView() {
		// The comment fetch starts before the slot views are looked up; this works because its
		// result arrives as message 5, which the main thread cannot handle until onCreate has
		// returned.
		requestCommentContents();
		// Banner ad added into lekan_ggg; the same id string is used as both app sid and app
		// secret.
		adView = new AdView(this, AdSize.Banner, null); // 默认广告场景
		// 设置AppSid,代码位ID
		AdView.setAppSid(this, lekanid);
		AdView.setAppSec(this, lekanid);
		TextView title=(TextView) findViewById(R.id.title);
		title.setText("乐看笑话");
		lekan_sc=(ScrollView) findViewById(R.id.lekan_scv);
		lekan_zzz=(ImageView) findViewById(R.id.lekan_zzzv);
		lekan_zannum=(TextView) findViewById(R.id.lekan_zannumv);
		LinearLayout lekan_ggg=(LinearLayout) findViewById(R.id.lekan_ggg);
		lekan_ggg.setOnClickListener(this);
		lekan_ggg.addView(adView);
		// Shows the count from the intent until message 8 replaces it.
		lekan_zannum.setText(hclickzan+"");
		comment_numv=(TextView) findViewById(R.id.comment_numv);
		LinearLayout setting_back=(LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		LinearLayout lekan_share=(LinearLayout) findViewById(R.id.lekan_sharev);
		agame_share=(LinearLayout) findViewById(R.id.agame_share);
		agame_share.setOnClickListener(this);
		LinearLayout lekan_comment=(LinearLayout) findViewById(R.id.lekan_commentv);
		LinearLayout lekan_zan=(LinearLayout) findViewById(R.id.lekan_zanv);
		comment_all = (LinearLayout) findViewById(R.id.comment_all);
		comment_all.setOnClickListener(this);

		lekan_comment.setOnClickListener(this);
		lekan_zan.setOnClickListener(this);
		lekan_share.setOnClickListener(this);
		RelativeLayout rl_zan=(RelativeLayout) findViewById(R.id.rl_zan);
		rl_zan.setOnClickListener(this);
		comment_one=(LinearLayout) findViewById(R.id.comment_one);
		comment_two=(LinearLayout) findViewById(R.id.comment_two);
		comment_three=(LinearLayout) findViewById(R.id.comment_three);
		//第一条评论		
		comment_name=(TextView) findViewById(R.id.comment_namev);
		comment_tx=(CircleImageView) findViewById(R.id.comment_txv);
		comment_content=(TextView) findViewById(R.id.comment_contentv);
		clickzan=(TextView) findViewById(R.id.clickzanv);
		comment_time=(TextView) findViewById(R.id.comment_timev);
		item_zan=(ImageButton) findViewById(R.id.item_zanv);
		item_zan.setOnClickListener(this);
		//第二条
		comment_namev1=(TextView) findViewById(R.id.comment_namev1);
		comment_txv1=(CircleImageView) findViewById(R.id.comment_txv1);
		comment_contentv1=(TextView) findViewById(R.id.comment_contentv1);
		clickzanv1=(TextView) findViewById(R.id.clickzanv1);
		comment_timev1=(TextView) findViewById(R.id.comment_timev1);
		item_zanv1=(ImageButton) findViewById(R.id.item_zanv1);
		item_zanv1.setOnClickListener(this);
		//第三条
		comment_namev2=(TextView) findViewById(R.id.comment_namev2);
		comment_txv2=(CircleImageView) findViewById(R.id.comment_txv2);
		comment_contentv2=(TextView) findViewById(R.id.comment_contentv2);
		clickzanv2=(TextView) findViewById(R.id.clickzanv2);
		comment_timev2=(TextView) findViewById(R.id.comment_timev2);
		item_zanv2=(ImageButton) findViewById(R.id.item_zanv2);
		item_zanv2.setOnClickListener(this);

	}

	/**
	 * Fills the slots from commentList: the count label shows the full size, the first min(size,
	 * 3) slots are made visible and filled, and "see all" appears only for more than three, so for
	 * 5 comments slots 0 to 2 are shown along with the link. An empty list only sets the count to
	 * 0. An iszan of 0 selects the same drawable used after a successful like.
	 */
	private void initCommentData(){
		comment_numv.setText(commentList.size()+"");
		if(commentList.size()!=0){
			if(commentList.size()==1){
				//显示第一条
				comment_one.setVisibility(View.VISIBLE);
				comment_name.setText(commentList.get(0).getName());
				comment_content.setText(commentList.get(0).getContent());
				Picasso.with(this).load(commentList.get(0).getImg()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(comment_tx);
				comment_time.setText(commentList.get(0).getTime());
				clickzan.setText(commentList.get(0).getClickzan());
				if(commentList.get(0).getIszan()==0){
					item_zan.setBackgroundResource(R.drawable.comment_zanb);
				}else{
					item_zan.setBackgroundResource(R.drawable.comment_zan);
				}
			}else if(commentList.size()==2){
				//显示第一条，显示第二条
				comment_one.setVisibility(View.VISIBLE);
				comment_two.setVisibility(View.VISIBLE);
				comment_name.setText(commentList.get(0).getName());
				comment_content.setText(commentList.get(0).getContent());
				Picasso.with(this).load(commentList.get(0).getImg()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(comment_tx);
				comment_time.setText(commentList.get(0).getTime());
				clickzan.setText(commentList.get(0).getClickzan());
				if(commentList.get(0).getIszan()==0){
					item_zan.setBackgroundResource(R.drawable.comment_zanb);
				}else{
					item_zan.setBackgroundResource(R.drawable.comment_zan);
				}
				comment_namev1.setText(commentList.get(1).getName());
				comment_contentv1.setText(commentList.get(1).getContent());
				Picasso.with(this).load(commentList.get(1).getImg()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(comment_txv1);
				comment_timev1.setText(commentList.get(1).getTime());
				clickzanv1.setText(commentList.get(1).getClickzan());
				if(commentList.get(1).getIszan()==0){
					item_zanv1.setBackgroundResource(R.drawable.comment_zanb);
				}else{
					item_zanv1.setBackgroundResource(R.drawable.comment_zan);
				}
			}else if(commentList.size()>=3){
				// Exactly three comments fit in the slots, so "see all" stays hidden.
				if(commentList.size()>3){
					comment_all.setVisibility(View.VISIBLE);
				}
				comment_one.setVisibility(View.VISIBLE);
				comment_two.setVisibility(View.VISIBLE);
				comment_three.setVisibility(View.VISIBLE);
				comment_name.setText(commentList.get(0).getName());
				comment_content.setText(commentList.get(0).getContent());
				Picasso.with(this).load(commentList.get(0).getImg()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(comment_tx);
				comment_time.setText(commentList.get(0).getTime());
				clickzan.setText(commentList.get(0).getClickzan());
				if(commentList.get(0).getIszan()==0){
					item_zan.setBackgroundResource(R.drawable.comment_zanb);
				}else{
					item_zan.setBackgroundResource(R.drawable.comment_zan);
				}
				comment_namev1.setText(commentList.get(1).getName());
				comment_contentv1.setText(commentList.get(1).getContent());
				Picasso.with(this).load(commentList.get(1).getImg()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(comment_txv1);
				comment_timev1.setText(commentList.get(1).getTime());
				clickzanv1.setText(commentList.get(1).getClickzan());
				if(commentList.get(1).getIszan()==0){
					item_zanv1.setBackgroundResource(R.drawable.comment_zanb);
				}else{
					item_zanv1.setBackgroundResource(R.drawable.comment_zan);
				}
				//显示3条
				comment_namev2.setText(commentList.get(2).getName());
				comment_contentv2.setText(commentList.get(2).getContent());
				Picasso.with(this).load(commentList.get(2).getImg()).placeholder(R.drawable.ez_icon).error(R.drawable.ez_icon).into(comment_txv2);
				comment_timev2.setText(commentList.get(2).getTime());
				clickzanv2.setText(commentList.get(2).getClickzan());
				if(commentList.get(2).getIszan()==0){
					item_zanv2.setBackgroundResource(R.drawable.comment_zanb);
				}else{
					item_zanv2.setBackgroundResource(R.drawable.comment_zan);
				}
			}
		}
	}

	private void initWebView() {
	}



	@Override
	public void onClick(View v) {
		// Clicks from the page views, the ad container and the comment dialog buttons all arrive
		// here and are told apart by view id.
		switch(v.getId()){
		case R.id.agame_share:
			openPopu();

			break;
		// The slot 0 like button and rl_zan both like the first comment; like the other like
		// cases, this needs commentList to hold an entry at that index.
		case R.id.item_zanv:
		case R.id.rl_zan:
			requestClickZan(commentList.get(0).getId(), 0);
			break;
		case R.id.item_zanv1:
			requestClickZan(commentList.get(1).getId(), 1);
			break;
		case R.id.item_zanv2:
			requestClickZan(commentList.get(2).getId(), 2);
			break;
		case R.id.comment_all://查看更多评论
			Intent intent=new Intent();
			intent.putExtra("name", name);
			intent.putExtra("id", id);
			intent.putExtra("typelekan", typelekan);
			intent.putExtra("contentname", contentname);
			intent.setClass(this, CommentActivity.class);
			startActivity(intent);
			break;
		// Clicking the ad container only attaches a listener whose callbacks do nothing.
		case R.id.lekan_ggg:
			adView.setListener(new AdViewListener() {

				@Override
				public void onVideoStart() {
				}

				@Override
				public void onVideoFinish() {
				}

				@Override
				public void onVideoError() {
				}

				@Override
				public void onVideoClickClose() {
				}

				@Override
				public void onVideoClickAd() {
				}

				@Override
				public void onVideoClickReplay() {
				}

				@Override
				public void onAdSwitch() {
				}

				@Override
				public void onAdShow(JSONObject arg0) {
				}

				@Override
				public void onAdReady(AdView arg0) {
				}

				@Override
				public void onAdFailed(String arg0) {
				}

				@Override
				public void onAdClick(JSONObject arg0) {
				}

			});
			break;
		case R.id.lekan_sharev:
			// The bottom share view opens the board configured by UMshareUtil.share in onCreate,
			// while agame_share opens the popup instead.
			UMshareUtil.openShareBorad(this);
			break;
		case R.id.lekan_commentv:
			showCommentDialog();
			break;
		case R.id.lekan_zanv:
			requestLekanZan();
			break;
		case R.id.comment_cancel:
			dialog.dismiss();
			break;
		case R.id.comment_fb:
			comment();
			break;
		}


	}
	
	/**
	 * 评论提交
	 */
	private void comment() {
		// Trimmed text is checked, so input made only of spaces counts as empty and the dialog
		// stays open.
		String content=et_comment.getText().toString().trim();
		if(content==null||"".equals(content)){
			Toast.makeText(LeKanJokeWebViewActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		}else{
			uploadContent(content);
			// Dismisses right after starting the upload; success or failure is shown later as a
			// toast from message 1 or 2.
			dialog.dismiss();
		}
	}

	private void showCommentDialog() {
		// A new dialog is built on each open, and its view fields are reassigned, so onClick's
		// cancel and post cases act on the most recent dialog.
		dialog = new Dialog(LeKanJokeWebViewActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v=View.inflate(LeKanJokeWebViewActivity.this, R.layout.dialog_comment, null);
		dialog.setContentView(v);
		comment_cancel=(ImageView) v.findViewById(R.id.comment_cancel);
		comment_fb=(ImageView) v.findViewById(R.id.comment_fb);
		et_comment=(EditText) v.findViewById(R.id.et_comment);
		comment_cancel.setOnClickListener(this);
		comment_fb.setOnClickListener(this);

		Window dialogWindow = dialog.getWindow();

		dialogWindow.setGravity(Gravity.TOP); 
		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay(); 
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Placed at the top with a 70 dp offset below the window's top edge.
		p.y=DpUtils.dip2px(LeKanJokeWebViewActivity.this, 70);
		// Width is 99% of the display width, for example 1080 px gives (int)1069.2 = 1069 px.
		p.width = (int) (d.getWidth() * 0.99); 
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	/*************************************************************
	 *获取所有评论
	 ************************************************************/
	private void requestCommentContents() {
		// Fetches comments for this content id and user. A null comment list in the reply leaves
		// commentList and the slots unchanged.
		new Thread() {
			@Override
			public void run() {
				HttpUtils http = new HttpUtils();
				// Cache expiry 0 makes each GET go to the server instead of returning a cached
				// reply.
				http.configCurrentHttpCacheExpiry(0);
				http.send(HttpRequest.HttpMethod.GET, "http://www.points-app.example/tasksystemcontroller/presComments" + "?id="+id+"&name="+Uri.encode(name),
						new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						System.out.println(""+arg0.result);
						Gson gson=new Gson();
						// Reply is parsed into LeKan1 and its comment list is taken from it.
						LeKan1 lekan=gson.fromJson(arg0.result, LeKan1.class);
						List<CommentBean> comments=lekan.getComment();
						if(comments!=null){
							// Clear and addAll keep the same list object, which onClick and
							// initCommentData hold through the field.
							commentList.clear();
							commentList.addAll(comments);
							handler.obtainMessage(5).sendToTarget();
						}
					}
				});
			};

		}.start();
	}
	//内容点赞/获取点赞数
	 private void requestLekanZan() {
			new Thread() {
				@Override
				public void run() {
					HttpUtils http = new HttpUtils();
					http.configCurrentHttpCacheExpiry(0);
					// Likes the whole content; the server returns the new count, which message 8
					// shows.
					StringBuilder path = new StringBuilder("http://www.points-app.example/tasksystemcontroller/htmlClickzan");
					path.append("?");
					path.append("id=").append(id);
					path.append("&name="+Uri.encode(name));
					http.send(HttpRequest.HttpMethod.GET, path.toString(),
							new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							
						}
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							Gson gson=new Gson();
							BuQianBean zan=gson.fromJson(arg0.result, BuQianBean.class);
							handler.obtainMessage(8, zan).sendToTarget();
						}
					});
				};

			}.start();
		}
	 //是否点过赞
	 private void requestLekanIsZan() {
			new Thread() {
				@Override
				public void run() {
					HttpUtils http = new HttpUtils();
					http.configCurrentHttpCacheExpiry(0);
					// Asks whether this user has liked the content, and message 4 picks the
					// drawable from the returned status.
					StringBuilder path = new StringBuilder("http://www.points-app.example/tasksystemcontroller/isClickhtml");
					path.append("?");
					path.append("id=").append(id);
					path.append("&name="+Uri.encode(name));
					http.send(HttpRequest.HttpMethod.GET, path.toString(),
							new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							
						}
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							System.out.println(arg0.result);
							Gson gson=new Gson();
							BuQianBean isZan=gson.fromJson(arg0.result, BuQianBean.class);
							handler.obtainMessage(4, isZan).sendToTarget();
						}
					});
				};

			}.start();
		}
	 
	/**
	 * 给评论点赞，hid是当前内容的id
	 * @param cid 评论id
	 * @param tag 评论所在位置
	 */
	 private void requestClickZan(final String cid,final int tag) {
			// Likes one comment. cid is that comment's id, tag is its slot (0 to 2), and hid sends
			// the content id along.
			new Thread() {
				@Override
				public void run() {
					HttpUtils http = new HttpUtils();
					http.configCurrentHttpCacheExpiry(0);
					StringBuilder path = new StringBuilder("http://www.points-app.example/tasksystemcontroller/clickzan");
					path.append("?");
					path.append("id=").append(cid);
					path.append("&name="+Uri.encode(name));
					path.append("&hid="+id);
					http.send(HttpRequest.HttpMethod.GET, path.toString(),
							new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							System.out.println("美图"+arg0.result);
							Gson gson=new Gson();
							BuQianBean dianzan=gson.fromJson(arg0.result, BuQianBean.class);
							// Tag maps to message 3, 6 or 7 so the matching slot button changes;
							// each of these also fetches the comments again to refresh the counts.
							// Any other tag or a null reply posts nothing.
							if(dianzan!=null){
								if(tag==0){
									handler.obtainMessage(3,dianzan).sendToTarget();
								}else if(tag==1){
									handler.obtainMessage(6,dianzan).sendToTarget();
								}else if(tag==2){
									handler.obtainMessage(7,dianzan).sendToTarget();
								}
							}
						}
					});
				};

			}.start();
		}
	 
	 private void openPopu() {
			    // Built once with a width of 100 dp and wrap-content height, then reused on each
			    // later call.
			    if(popWinShare==null){
			    	ShareOnclickListener listener = new ShareOnclickListener();
		        	//实例化标题栏弹窗
			    	popWinShare = new VeterPopuWindow(this, listener,DpUtils.dip2px(this, 100), FrameLayout.LayoutParams.WRAP_CONTENT);
			    	// Losing focus dismisses the popup, which is why it is made focusable just
			    	// before it is shown.
			    	popWinShare.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() { 

			            @Override 

			            public void onFocusChange(View v, boolean hasFocus) { 

			            	if(!hasFocus){
			            		popWinShare.dismiss();
			            	}

			            } 

			        }); 

			    }
			    popWinShare.setFocusable(true);
	          
		        // Drops down below agame_share with no offset.
		        popWinShare.showAsDropDown(agame_share,0,0);
		        popWinShare.update();
	 } 
	 /**
	  * popuwindow内部类
	  */
			 private class ShareOnclickListener implements OnClickListener { 

			        @Override 

			        public void onClick(View v) { 

			            // WeChat and the "tecent" item go through HandShareUtils with types 1 and
			            // 2 and the same image, link and title. Qzone, Sina and QQ post through
			            // mController with mShareListener. Every branch dismisses the popup.
			            switch (v.getId()) { 

			            case R.id.popu_weixin: 
			            	HandShareUtils shareUtils=new HandShareUtils(LeKanJokeWebViewActivity.this, 1, imgUrl, url1, contentname);
			            	shareUtils.openShare();
			            	popWinShare.dismiss();

			                break; 

			            case R.id.popu_qqzone: 

			            	mController.postShare(LeKanJokeWebViewActivity.this, SHARE_MEDIA.QZONE,mShareListener);
							popWinShare.dismiss();
			                break; 

			            case R.id.popu_sina: 	
			              	mController.postShare(LeKanJokeWebViewActivity.this, SHARE_MEDIA.SINA,mShareListener);
							popWinShare.dismiss();
			                break; 

			            case R.id.popu_tecent: 
			            	HandShareUtils shareUtils1=new HandShareUtils(LeKanJokeWebViewActivity.this, 2, imgUrl, url1, contentname);
			            	shareUtils1.openShare();
			            	popWinShare.dismiss();
			            	break; 

			            case R.id.popu_qq: 
			    
			            	mController.postShare(LeKanJokeWebViewActivity.this, SHARE_MEDIA.QQ,mShareListener);
			            	popWinShare.dismiss();
			                break; 

			            } 

			        } 

			    } 
	 /**
	  * 上传评论
	  */
	 private void uploadContent(final String content){
		 new Thread(){
			 public void run() {
				// Encodes the text as UTF-8 form data, for example "hi there" becomes "hi+there",
				// and falls back to the raw text if the charset is not available.
				String encodedContent;
				try {
					encodedContent=URLEncoder.encode(content, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					encodedContent=content;
				}
				String url="http://www.points-app.example/tasksystemcontroller/comments?name="+Uri.encode(name)+"&content="+encodedContent+"&id="+id;
				Request request = new Request.Builder()
					.url(url)
					.build();
				OkHttpUtil.enqueue(request, new Callback() {
					@Override
					public void onResponse(Response arg0) throws IOException {
						// A status of 1 counts as success only with an HTTP success code; a failed
						// HTTP code, a null parse or any other status posts 2.
						IntStatue st = arg0.isSuccessful() ? new Gson().fromJson(arg0.body().string(), IntStatue.class) : null;
						handler.obtainMessage(st != null && st.getStatue() == 1 ? 1 : 2).sendToTarget();
					}
					
					@Override
					public void onFailure(Request arg0, IOException arg1) {
						handler.obtainMessage(2).sendToTarget();
					}
				});
			 };
		 }.start();
	 }
	 
	 /**
	  * 上传浏览信息
	  */
	 private void uploadPic(){
		 // Reports the viewed content by name, type and title; both callbacks ignore the outcome.
		 new Thread(){
			 public void run() {
				String url="http://www.points-app.example/tasksystemcontroller/addContent?name="+Uri.encode(name)+"&typelekan="+Uri.encode(typelekan)+"&contentname="+Uri.encode(contentname);
				Request request = new Request.Builder()
					.url(url)
					.build();
				OkHttpUtil.enqueue(request, new Callback() {
					@Override
					public void onResponse(Response arg0) throws IOException {
						
					}
					
					@Override
					public void onFailure(Request arg0, IOException arg1) {
						
					}
				});
			 };
		 }.start();
	 }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the WebView's children before destroying it, then clears the window manager
		// reference set in onCreate.
		webview.removeAllViews();  
		webview.destroy();  
		setConfigCallback(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Time is measured from onCreate, not from the last start, so a stop after 20000 ms sends
		// the report, and isUploaded stops any later stop from sending it again.
		long endTime=System.currentTimeMillis();
		System.out.println(endTime-startTime);
		// 浏览超过15秒才上传浏览信息
		if(!isUploaded&&(endTime-startTime)>=15000){
			uploadPic();
			isUploaded=true;
			System.out.println(endTime-startTime);
		}
	}


	/**
	 * 通过反射设置旧版WebView内部配置回调所持有的WindowManager
	 * @param windowManager
	 */
	public void setConfigCallback(WindowManager windowManager) {
		try {
			// Walks WebView, then the type of its mWebViewCore, then the type of mBrowserFrame, to
			// reach the static sConfigCallback. Any missing field throws, and the exception is
			// caught and printed, so the call then has no effect.
			Field field = WebView.class.getDeclaredField("mWebViewCore");
			field = field.getType().getDeclaredField("mBrowserFrame");
			field = field.getType().getDeclaredField("sConfigCallback");
			field.setAccessible(true);
			Object configCallback = field.get(null);

			// No callback object means there is no window manager to replace.
			if (null == configCallback) {
				return;
			}

			// The field is looked up on the callback's declared type and set on the instance read
			// above; null is passed from onDestroy.
			field = field.getType().getDeclaredField("mWindowManager");
			field.setAccessible(true);
			field.set(configCallback, windowManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first and leaves the activity only when there
		// is no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {  
			webview.goBack();   //goBack()表示返回WebView的上一页面     
			return true;  
		}  
		return super.onKeyDown(keyCode, event);  

	}

	// 友盟分享
	SocializeListeners.SnsPostListener  mShareListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {

		}

		/*
		 * stCode 200表示成功
		 */
		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode,
				SocializeEntity entity) {
			// Only status code 200 shows a toast; other codes show nothing.
			if (stCode == 200) {
				Toast.makeText(LeKanJokeWebViewActivity.this, "分享成功" , Toast.LENGTH_SHORT).show();
			} 
		}
	};

	/** SSO授权回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the SSO handler registered for this request code, if there is one,
		// so that share authorisation can finish.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}




}
