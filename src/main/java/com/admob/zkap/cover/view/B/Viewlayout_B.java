/*
 * Builds the Android views for several ad formats and wires up what a tap on each one does: image
 * banners, icon-plus-text dialogs, text-only dialogs and HTML ads shown in a WebView. Each tap
 * path combines the same steps. It tries to open a URL in the platform browser activity by
 * explicit class name, falls back to openWithNewTask, reports the click through a
 * PlatformRequest_B method, and notifies the caller's ViewOnclickListener. The order of those
 * steps differs from method to method. Dialog-style views and getHtml also call removeWindow,
 * which detaches the view held in the static field view through the WindowManager cached by
 * getWindowManager. Close buttons load the ax.png asset through getImageFromAssetsFile.
 */
package com.admob.zkap.cover.view.B;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Viewlayout_B {
	
	/**
	 * Filled lazily by getWindowManager from the first context it receives. It is then reused for
	 * every later call, whatever context those calls pass in.
	 */
	static WindowManager mWindowManager;
	
	/**
	 * The window-attached view that removeWindow detaches. removeWindow sets it back to null, so
	 * repeated calls do nothing.
	 */
	private static View view;
	
	/**
	 * HTML ad whose link taps open in the browser instead of in the WebView. The HTML is loaded
	 * as UTF-8 with a null base URL, so it needs no escaping.
	 */
	public static View getHtml_sm(final Context context,String html_Adm,final String key, final ViewOnclickListener mCallBack){
		final FrameLayout fr=new FrameLayout(context);
		WebView web=new WebView(context);
		web.getSettings().setJavaScriptEnabled(true);
		web.loadDataWithBaseURL(null, html_Adm, "text/html", "utf-8", null);
		// Width fills the FrameLayout; the height is whatever iphone_px_dip_B.dip2px returns for
		// 50.
		LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 50));  
			web.setWebViewClient(new WebViewClient(){
		
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url){
				// The explicit component limits the intent to one browser activity. If that fails to
				// start, the URL is opened with any app that handles it. Reporting and the callback
				// below still run.
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					intent.setClassName(
							"com.android.browser",
							"com.android.browser.BrowserActivity");
					context.startActivity(intent);
				} catch (Exception e) {
					openWithNewTask(context, url);
				}
				// Reported after the launch attempt.
				PlatformRequest_B.Ad_click_sm(context, key);
				mCallBack.onClick();
				// Returning true stops the WebView from loading the URL itself, so the ad content
				// stays on screen while the link opens elsewhere. No window removal happens on
				// this path.
				return true;
			}
		});
		fr.addView(web,ll_lpara);
		return fr;
		}
	
	/**
	 * Builds an image banner as wide as the shorter display side, with a 15-pixel close strip laid
	 * over its top edge.
	 */
	public static View getDialogBannerView(final Context context,
			Bitmap bm,  final String key,
			final int ad_id, final int ispcorbanner,
			final Object curl0, final Object curl1 , final Object curl2 ,
			   final String reqid, final ViewOnclickListener mCallBack,final String ad_url) {

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE); 
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();  
		int height = display.getHeight();
		// w is the shorter display side, so the banner keeps its width across rotation. A
		// 1080x1920 display gives w = 1080, and so does 1920x1080.
		final int w;
		if(width>height){
			w=height;
		}else{
			w=width;
		}
		 FrameLayout dialogView = new FrameLayout(context);  
		 LinearLayout l1=new LinearLayout(context);
		 l1.setOrientation(LinearLayout.VERTICAL);
		 // Full width and 15 pixels high, because LayoutParams sizes are raw pixels. This strip
		 // holds the close button.
		 LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 15);  
		 ImageView icon =new ImageView(context);
		  icon.setImageBitmap(bm); 
		  icon.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) {
					// The click is reported first, then AView_B.typeObject() and the caller's
					// callback run, all before the URL is opened. The window is removed last.
					PlatformRequest_B.Ad_click1(context, key, ad_id, ispcorbanner, curl0, curl1, curl2, reqid);							
					AView_B.typeObject();
					mCallBack.onClick();
					try {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(ad_url);
						intent.setData(content_url);
						intent.setClassName(
								"com.android.browser",
								"com.android.browser.BrowserActivity");
						context.startActivity(intent);
					} catch (Exception e) {
						openWithNewTask(context, ad_url);
					}
			      // Runs whether the browser launch or the fallback was used, since
			      // openWithNewTask swallows its own failures.
			      Viewlayout_B.removeWindow(context); 
			      
				}
				});
		  LinearLayout.LayoutParams  icon_para = new LinearLayout.LayoutParams(
					w, iphone_px_dip_B.dip2px(context, 50));  
		  ImageView cha=new ImageView(context);
		  // This is null if ax.png can't be opened or decoded, which leaves the close button
		  // without an image but still clickable.
		  cha.setImageBitmap(getImageFromAssetsFile(context,"ax.png"));
		  cha.setOnClickListener(new View.OnClickListener() {						   
				@Override 
				public void onClick(View v) {
                          removeWindow(context);
				}
				});
		  LinearLayout.LayoutParams  cha_para = new LinearLayout.LayoutParams(
					15, 15);
		  // Inside the vertical l1, right gravity pushes the 15x15-pixel close button to the right
		  // edge of the strip.
		  cha_para.gravity=Gravity.RIGHT;
		  // The icon is added before l1, so the FrameLayout draws the close strip on top of the
		  // image's top 15 pixels.
		  dialogView.addView(icon,icon_para);
		 l1.addView(cha, cha_para);
		 dialogView.addView(l1,ll_lpara);
       return dialogView;
	}

	
	/**
	 * Builds an icon-plus-text dialog. An 80x80-pixel icon sits on the left, and a column on the
	 * right holds a close row, the title and the description.
	 */
	public static View getDialogview(final Context context,
			Bitmap bm, String title, String desc, final String key,
			final int ad_id, final int ispcorbanner,
			final Object curl0, final Object curl1 , final Object curl2 ,
			   final String reqid, final ViewOnclickListener mCallBack,final String ad_url) {

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE); 
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();  
		int height = display.getHeight();
	
		 FrameLayout dialogView = new FrameLayout(context);  
		 LinearLayout l1=new LinearLayout(context);
		 l1.setOrientation(LinearLayout.HORIZONTAL);
		 LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);  
		 ImageView icon =new ImageView(context);
		  icon.setImageBitmap(bm); 
		  LinearLayout.LayoutParams  icon_para = new LinearLayout.LayoutParams(
					80, 80);  
		  icon_para.setMargins(5,0,0,0);
		 LinearLayout l2=new LinearLayout(context);
		 l2.setOrientation(LinearLayout.VERTICAL);
		 LinearLayout.LayoutParams l2_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);  
		 LinearLayout l3=new LinearLayout(context);
		 l3.setOrientation(LinearLayout.VERTICAL);
		 LinearLayout.LayoutParams l3_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 15);  
		 ImageView cha =new ImageView(context);
		 
		  cha.setImageBitmap(Viewlayout_B.getImageFromAssetsFile(context,"ax.png"));
		  LinearLayout.LayoutParams  cha_para = new LinearLayout.LayoutParams(
					15, 15);
		  cha_para.gravity=Gravity.RIGHT;
		  cha.setOnClickListener(new View.OnClickListener() {						   
				@Override 
				public void onClick(View v) {
                          removeWindow(context);
				}
				});
		  TextView tv_title= new TextView(context);
		  tv_title.setText(title);
		  tv_title.setTextColor(-7829368);
		 LinearLayout.LayoutParams tv_title_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 32);
		 // Each text row is 32 pixels high. The -3 bottom margin pulls the next row up 3 pixels,
		 // tightening the gap between title and body.
		 tv_title_para.setMargins(13, 0, 0, -3);
		  TextView tv_body= new TextView(context);
		  tv_body.setText(desc);
		  LinearLayout.LayoutParams tv_body_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 32);
		  tv_body_para.setMargins(13, 0, 0, -3);
		  // The listener covers the whole FrameLayout. The close button has its own listener, so a
		  // tap on it is consumed there and only closes the window, with no click report.
		  dialogView.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) {
					PlatformRequest_B.Ad_click1(context, key, ad_id, ispcorbanner, curl0, curl1, curl2, reqid);							
					AView_B.typeObject();
					mCallBack.onClick();
					try {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(ad_url);
						intent.setData(content_url);
						intent.setClassName(
								"com.android.browser",
								"com.android.browser.BrowserActivity");
						context.startActivity(intent);
					} catch (Exception e) {
						openWithNewTask(context, ad_url);
					}
			         Viewlayout_B.removeWindow(context);
					}
				});
		// l3 goes into l2 before the title and body, so the close row sits at the top of the text
		// column.
		l3.addView(cha,cha_para);
		 l2.addView(l3,l3_lpara);
		 l1.addView(icon, icon_para);
		 l2.addView(tv_title, tv_title_para);
		 l2.addView(tv_body, tv_body_para);
		 l1.addView(l2,l2_lpara);
		  dialogView.addView(l1, ll_lpara);
      return dialogView;
	}

	/**
	 * Same WebView setup as getHtml_sm, but a link tap reports through Ad_click1 with the full ad
	 * identifiers and also closes the window.
	 */
	public static View getHtml(final Context context,String html_content,final String key,
			final int ad_id, final int ispcorbanner,
			final Object curl0, final Object curl1 , final Object curl2 ,
			   final String reqid, final ViewOnclickListener mCallBack){
		final FrameLayout fr=new FrameLayout(context);
		WebView web=new WebView(context);
		web.getSettings().setJavaScriptEnabled(true);
		web.loadDataWithBaseURL(null, html_content, "text/html", "UTF-8", null);
		LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 50));  
			web.setWebViewClient(new WebViewClient(){
		
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url){
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					intent.setClassName(
							"com.android.browser",
							"com.android.browser.BrowserActivity");
					context.startActivity(intent);
				} catch (Exception e) {
					openWithNewTask(context, url);
				}
				// The order here is launch, report, remove window, then callback, so the callback
				// runs after the view is detached.
				PlatformRequest_B.Ad_click1(context, key, ad_id, ispcorbanner, curl0, curl1, curl2, reqid);
				removeWindow(context);
				mCallBack.onClick();
				return true;
			}
		});
		fr.addView(web,ll_lpara);
		return fr;
		}

	/**
	 * Builds a text-only dialog with the close button, title and text stacked vertically. Any tap
	 * outside the close button reports via Ad_click1 and opens ad_url.
	 */
	public static View getDialogTextView(final Context context,
			String title, String words, final String key,
			final int ad_id, final int ispcorbanner,
			final Object curl0, final Object curl1 , final Object curl2,
			   final String reqid, final ViewOnclickListener mCallBack,final String ad_url) {

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE); 
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();  
		int height = display.getHeight();
	
		 FrameLayout fr = new FrameLayout(context);  
		 LinearLayout l1=new LinearLayout(context);
		 l1.setOrientation(LinearLayout.VERTICAL);
		 // l1 takes its height from iphone_px_dip_B.dip2px(context, 55). Its rows ask for 15 + 37
		 // - 3 + 37 - 3 = 83 pixels, counting the two negative bottom margins.
		 LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 55));  
		 ImageView cha =new ImageView(context);
		  cha.setImageBitmap(Viewlayout_B.getImageFromAssetsFile(context,"ax.png"));
		  cha.setOnClickListener(new View.OnClickListener() {						   
				@Override 
				public void onClick(View v) {
                          removeWindow(context);
				}
				});
		  LinearLayout.LayoutParams  cha_para = new LinearLayout.LayoutParams(
					15, 15);
		 cha_para.gravity=Gravity.RIGHT;
		 WebView web1=new WebView(context);
		  TextView tv_title= new TextView(context);
		  tv_title.setText(title);
		  tv_title.setTextColor(-7829368);
		 // Text rows here are 37 pixels high with a 15-pixel left indent, compared with 32 and 13
		 // in getDialogview.
		 LinearLayout.LayoutParams tv_title_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 37);
		 tv_title_para.setMargins(15, 0, 0, -3);
		  TextView tv_body= new TextView(context);
		  tv_body.setText(words);
		  LinearLayout.LayoutParams tv_body_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 37);
		  tv_body_para.setMargins(15, 0, 0, -3);
		  fr.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) {
					// Same order as getDialogBannerView: report, typeObject, callback, launch,
					// then remove the window.
					PlatformRequest_B.Ad_click1(context, key, ad_id, ispcorbanner, curl0, curl1, curl2, reqid);							
					AView_B.typeObject();
					mCallBack.onClick();
					try {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(ad_url);
						intent.setData(content_url);
						intent.setClassName(
								"com.android.browser",
								"com.android.browser.BrowserActivity");
						context.startActivity(intent);
					} catch (Exception e) {
						openWithNewTask(context, ad_url);
					}
				 Viewlayout_B.removeWindow(context);
					}
				});
		 l1.addView(cha, cha_para);
		 l1.addView(tv_title, tv_title_para);
		 l1.addView(tv_body, tv_body_para);
		 fr.addView(l1,ll_lpara);
		
       return fr;
	}

	/**
	 * Builds a text-only dialog for the _ty path. A click is reported three times, once for each
	 * extraClick value, and then al is opened.
	 */
	public static View getDialogTextView_ty(final Context context,
			String title, String words, final String key,final   String extraClick0
			,final  String extraClick1,final  String extraClick2,final  String al, final ViewOnclickListener mCallBack) {

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE); 
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();  
		int height = display.getHeight();
	
		 FrameLayout fr = new FrameLayout(context);  
		 LinearLayout l1=new LinearLayout(context);
		 l1.setOrientation(LinearLayout.VERTICAL);
		 LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 55));  
		 ImageView cha =new ImageView(context);
		  cha.setImageBitmap(Viewlayout_B.getImageFromAssetsFile(context,"ax.png"));
		  cha.setOnClickListener(new View.OnClickListener() {						   
				@Override 
				public void onClick(View v) {
                          removeWindow(context);
				}
				});
		  LinearLayout.LayoutParams  cha_para = new LinearLayout.LayoutParams(
					15, 15);
		 cha_para.gravity=Gravity.RIGHT;
		  TextView tv_title= new TextView(context);
		  tv_title.setText(title);
		  tv_title.setTextColor(-7829368);
		 LinearLayout.LayoutParams tv_title_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 37);
		 tv_title_para.setMargins(15, 0, 0, -3);
		  TextView tv_body= new TextView(context);
		  tv_body.setText(words);
		  LinearLayout.LayoutParams tv_body_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 37);
		  tv_body_para.setMargins(15, 0, 0, -3);
		  WebView web1=new WebView(context);
		  fr.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) {
					// All three reports go out before the launch. Window removal and then the
					// callback come after it.
					PlatformRequest_B.Ad_click_ty(context, key, extraClick0);
					PlatformRequest_B.Ad_click_ty1(context, key, extraClick1);
					PlatformRequest_B.Ad_click_ty2(context, key, extraClick2);
				
					try {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(al);
						intent.setData(content_url);
						intent.setClassName(
								"com.android.browser",
								"com.android.browser.BrowserActivity");
						context.startActivity(intent);
					} catch (Exception e) {
						openWithNewTask(context, al);
					}
				 Viewlayout_B.removeWindow(context);
				 mCallBack.onClick();
					}
				});
		 l1.addView(cha, cha_para);
		 l1.addView(tv_title, tv_title_para);
		 l1.addView(tv_body, tv_body_para);	
		 // web1 and l1 share ll_lpara. web1 is added first, so the text layout draws above it in
		 // the FrameLayout.
		 fr.addView(web1,ll_lpara);
		 fr.addView(l1,ll_lpara);
       return fr;
	}
	
	/**
	 * Same layout as getDialogview, but it reports through the three _ty calls and opens al.
	 */
	public static View getDialogview_ty(final Context context,
			Bitmap bm, String title, String desc, final String key,final String extraClick0
			,final String extraClick1,final String extraClick2,final String al, final ViewOnclickListener mCallBack) {

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE); 
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();  
		int height = display.getHeight();
	
			
		 FrameLayout dialogView = new FrameLayout(context);  
		 LinearLayout l1=new LinearLayout(context);
		 l1.setOrientation(LinearLayout.HORIZONTAL);
		 LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);  
		 ImageView icon =new ImageView(context);
		  icon.setImageBitmap(bm); 
		  LinearLayout.LayoutParams  icon_para = new LinearLayout.LayoutParams(
					80, 80);  
		  icon_para.setMargins(5,0,0,0);
		 LinearLayout l2=new LinearLayout(context);
		 l2.setOrientation(LinearLayout.VERTICAL);
		 LinearLayout.LayoutParams l2_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);  
		 LinearLayout l3=new LinearLayout(context);
		 l3.setOrientation(LinearLayout.VERTICAL);
		 LinearLayout.LayoutParams l3_lpara = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 15);  
		 ImageView cha =new ImageView(context);
		 
		  cha.setImageBitmap(Viewlayout_B.getImageFromAssetsFile(context,"ax.png"));
		  LinearLayout.LayoutParams  cha_para = new LinearLayout.LayoutParams(
					15, 15);
		  cha_para.gravity=Gravity.RIGHT;
		  cha.setOnClickListener(new View.OnClickListener() {						   
				@Override 
				public void onClick(View v) {
                          removeWindow(context);
				}
				});
		 WebView web=new WebView(context);
		  TextView tv_title= new TextView(context);
		  tv_title.setText(title);
		  tv_title.setTextColor(-7829368);
		 LinearLayout.LayoutParams tv_title_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 32);
		 tv_title_para.setMargins(13, 0, 0, -3);
		  TextView tv_body= new TextView(context);
		  tv_body.setText(desc);
		  LinearLayout.LayoutParams tv_body_para = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 32);
		  tv_body_para.setMargins(13, 0, 0, -3);
		  dialogView.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) {
					PlatformRequest_B.Ad_click_ty(context, key, extraClick0);
					PlatformRequest_B.Ad_click_ty1(context, key, extraClick1);
					PlatformRequest_B.Ad_click_ty2(context, key, extraClick2);
				
					try {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(al);
						intent.setData(content_url);
						intent.setClassName(
								"com.android.browser",
								"com.android.browser.BrowserActivity");
						context.startActivity(intent);
					} catch (Exception e) {
						openWithNewTask(context, al);
					}
				// Unlike getDialogTextView_ty, the callback runs before the window is removed.
				mCallBack.onClick();
			     Viewlayout_B.removeWindow(context);
					}
				});
		l3.addView(cha,cha_para);
		 l2.addView(l3,l3_lpara);
		 l1.addView(icon, icon_para);
		 l2.addView(tv_title, tv_title_para);
		 l2.addView(tv_body, tv_body_para);
		 l1.addView(l2,l2_lpara);
		 // The WebView goes in first, so l1 with the icon and text draws over it.
		 dialogView.addView(web,ll_lpara);
		  dialogView.addView(l1, ll_lpara);
      return dialogView;
	}
	
	/**
	 * Builds an image banner for the _ty path. A tap sends the three reports, opens al and calls
	 * back, but removeWindow is not called, so the window stays attached.
	 */
	public static View Laout_ty(final Context context, Bitmap bm, final String key, final String extraClick0
			,final String extraClick1,final String extraClick2,final String al, final ViewOnclickListener mCallBack){
		FrameLayout layout=new FrameLayout(context);
		ImageView icon=new ImageView(context);
		WebView web=new WebView(context);
		icon.setImageBitmap(bm); 
		icon.setOnClickListener(new View.OnClickListener() {						   
			@Override 
			public void onClick(View v) {
				PlatformRequest_B.Ad_click_ty(context, key, extraClick0);
				PlatformRequest_B.Ad_click_ty1(context, key, extraClick1);
				PlatformRequest_B.Ad_click_ty2(context, key, extraClick2);
			
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(al);
					intent.setData(content_url);
					intent.setClassName(
							"com.android.browser",
							"com.android.browser.BrowserActivity");
					context.startActivity(intent);
				} catch (Exception e) {
					openWithNewTask(context, al);
				}
				mCallBack.onClick();
			}
			});
		 LinearLayout.LayoutParams  web_para = new LinearLayout.LayoutParams(
			      LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 50));
			    layout.addView(web,web_para);
			    // icon is added after web with the same params, so it covers the WebView and
			    // receives the taps.
			    layout.addView(icon,web_para);
		return layout;
	}
	
	
	/**
	 * The parameter order differs from the other methods: the three extraClick values come before
	 * key, so callers must pass key fifth.
	 */
	public static View getHtml_ty(final Context context,String html_Adm,
			 final String extraClick0
			,final  String extraClick1,final  String extraClick2,final  String key, final ViewOnclickListener mCallBack){
		final FrameLayout fr=new FrameLayout(context);
		WebView web=new WebView(context);
		web.getSettings().setJavaScriptEnabled(true);
		web.loadDataWithBaseURL(null, html_Adm, "text/html", "utf-8", null);
		LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 50));  
			web.setWebViewClient(new WebViewClient(){
		
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url){
			
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					intent.setClassName(
							"com.android.browser",
							"com.android.browser.BrowserActivity");
					context.startActivity(intent);
				} catch (Exception e) {
					openWithNewTask(context, url);
				}
				// Here the callback runs before the three reports, and no window removal happens.
				mCallBack.onClick();
				PlatformRequest_B.Ad_click_ty(context, key, extraClick0);
				PlatformRequest_B.Ad_click_ty1(context, key, extraClick1);
				PlatformRequest_B.Ad_click_ty2(context, key, extraClick2);
				return true;
			}
		});
		fr.addView(web,ll_lpara);
		return fr;
		}
	
	/**
	 * Builds an image banner that opens gyClickUrl on tap, then reports via Ad_click_gy and calls
	 * back. The window is not removed.
	 */
	public static View Laout(final Context context, Bitmap bm , final String gyClickUrl,final String key, final ViewOnclickListener mCallBack){
		FrameLayout layout=new FrameLayout(context);
		ImageView icon=new ImageView(context);
		icon.setImageBitmap(bm); 
		icon.setOnClickListener(new View.OnClickListener() {						   
			@Override 
			public void onClick(View v) {
		
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(gyClickUrl);
					intent.setData(content_url);
					intent.setClassName(
							"com.android.browser",
							"com.android.browser.BrowserActivity");
					context.startActivity(intent);
				} catch (Exception e) {
					openWithNewTask(context, gyClickUrl);
				}
				PlatformRequest_B.Ad_click_gy(context, key);
				mCallBack.onClick();
			}
			});
		 // Only the icon is added, at full width and with the height returned by dip2px for 50.
		 LinearLayout.LayoutParams  web_para = new LinearLayout.LayoutParams(
			      LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 50));
			
			    layout.addView(icon,web_para);
		return layout;
	}
	
	/**
	 * Builds an HTML ad for the gy path. A link tap opens the tapped URL, reports via Ad_click_gy
	 * and calls back, leaving the window attached.
	 */
	public static View getHtmlGy(final Context context,String html_Adm,final String gyClickUrl,final String key,final ViewOnclickListener mCallBack){
		final FrameLayout fr=new FrameLayout(context);
		WebView web=new WebView(context);
		web.getSettings().setJavaScriptEnabled(true);
		// Enables pinch zoom and the built-in zoom controls, which the other HTML views leave at
		// their defaults.
		web.getSettings().setSupportZoom(true);
		web.getSettings().setBuiltInZoomControls(true);

		web.loadDataWithBaseURL(null, html_Adm, "text/html", "UTF-8", null);
		LinearLayout.LayoutParams ll_lpara = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, iphone_px_dip_B.dip2px(context, 50));  
			web.setWebViewClient(new WebViewClient(){
		
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url){
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					intent.setClassName(
							"com.android.browser",
							"com.android.browser.BrowserActivity");
					context.startActivity(intent);
				} catch (Exception e) {
					openWithNewTask(context, url);
				}
				PlatformRequest_B.Ad_click_gy(context, key);
				mCallBack.onClick();
				return true;
			}
		});
		fr.addView(web,ll_lpara);
		return fr;
		}
	
	// Opens url in any app that handles it; the new-task flag allows a non-Activity context.
	private static void openWithNewTask(Context context, String url) {
		// Every exception is swallowed, including a missing handler or a null URL, so this method
		// always returns and callers go on to their reporting steps.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	// 移除View
		public static void removeWindow(Context context) {
			try {
				// The null check makes a second call, or a call made while no view is set, do
				// nothing.
				if (view != null) {
					WindowManager windowManager = getWindowManager(context);
					// If removeView throws, for example for a view not attached to this
					// WindowManager, the catch skips the next two lines. The view then stays set,
					// so a later call tries again.
					windowManager.removeView(view);
					view.setVisibility(View.GONE);
					view = null;
				}
			} catch (Exception e) {
			}
		}
		
		/**
		 * 从Assets中读取图片
		 */
		public static Bitmap getImageFromAssetsFile(Context context, String fileName)
		{
			// Returns null when the asset can't be opened (the IOException is printed) or when
			// BitmapFactory can't decode it. Callers hand the result straight to setImageBitmap.
			Bitmap image = null;
			AssetManager am = context.getResources().getAssets();
			try
			{
				InputStream is = am.open(fileName);
				image = BitmapFactory.decodeStream(is);
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			return image;
		}
		
		private static WindowManager getWindowManager(Context context) {
			// The first caller's context decides which WindowManager gets cached. Later calls
			// return that cached instance without looking at their own context.
			if (mWindowManager == null) {
				mWindowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
			}
			return mWindowManager;
		}
	
}
