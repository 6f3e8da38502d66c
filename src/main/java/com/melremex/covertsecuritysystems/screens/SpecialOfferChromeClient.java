/*
 * Chrome client for the special offer web view; its progress callback is empty, so load progress
 * is ignored.
 */
package com.melremex.covertsecuritysystems.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SpecialOfferChromeClient extends WebChromeClient {
	final AcSpecialOffer offer;
	
	SpecialOfferChromeClient(AcSpecialOffer offer) {
		this.offer = offer;
	}
	
	public void onProgressChanged(WebView view, int progress) {
	}
	
}
