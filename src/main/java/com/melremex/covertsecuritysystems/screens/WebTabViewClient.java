/*
 * Loads followed links in the web tab's own web view. On each finished page it hides the loading
 * layout and shows the web view layout.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTabViewClient extends WebViewClient {
	final AcWebTab tab;
	
	WebTabViewClient(AcWebTab tab) {
		this.tab = tab;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		tab.loadingLayout.setVisibility(View.GONE);
		tab.webviewLayout.setVisibility(View.VISIBLE);		
	}
}
