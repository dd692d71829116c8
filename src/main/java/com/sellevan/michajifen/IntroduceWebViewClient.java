/*
 * Keeps link navigation inside the same WebView by loading each requested URL there and reporting
 * it as handled.
 */
package com.sellevan.michajifen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class IntroduceWebViewClient extends WebViewClient {

	IntroduceWebViewClient(Micha_Activity_introduce activity) {
		
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		return true;// 表示本app处理该url
	}
}
