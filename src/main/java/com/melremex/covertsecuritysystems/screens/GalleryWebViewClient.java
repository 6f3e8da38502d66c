/*
 * Web view client for the gallery screen: when a page finishes it hides the loading panel and
 * shows the web view panel.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GalleryWebViewClient extends WebViewClient {
	final AcGallery gallery;

	GalleryWebViewClient(AcGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		gallery.loadingLayout.setVisibility(View.GONE);
		gallery.webviewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link here and returning true keeps every clicked link inside this same web
		// view.
		view.loadUrl(url);
		return true;
	}

}
