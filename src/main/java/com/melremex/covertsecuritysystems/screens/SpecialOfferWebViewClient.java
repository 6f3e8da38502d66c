/*
 * Loads followed links in the same special offer web view, and swaps the loading layout for the
 * web view layout when a page finishes.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SpecialOfferWebViewClient extends WebViewClient {
	final AcSpecialOffer offer;
	
	SpecialOfferWebViewClient(AcSpecialOffer offer) {
		this.offer = offer;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// This runs after every finished page, including pages reached through followed links.
		offer.loadingLayout.setVisibility(View.GONE);
		offer.webviewLayout.setVisibility(View.VISIBLE);		
	}
}
