/*
 * Shows the page named by the "url" extra in a WebView, with JavaScript and zoom controls enabled
 * and file access disabled. Links followed from that page load in the same WebView.
 */
package com.sellevan.michajifen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellevan.utils.Micha_MResource;

public class Micha_Activity_introduce extends Activity{

	private WebView webView;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Micha_MResource.getIdByName(this,"layout", "micha_activity_introduce"));
		Intent it = this.getIntent();
		url = it.getStringExtra("url");
		this.webView = (WebView)this.findViewById(Micha_MResource.getIdByName(this,"id", "webview"));
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		
		this.webView.loadUrl(url);
		this.webView.setWebViewClient(new IntroduceWebViewClient());
	}

	/**
	 * 最简单的一个WebViewClient实现类，用来控制网页操作时响应事件
	 */
	private class IntroduceWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps link navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}
	
	
}
