/*
 * Pairs a special offer screen with a web view; both references are only stored.
 */
package com.melremex.covertsecuritysystems.screens;

import android.webkit.WebView;

public class SpecialOfferWebHolder {
	final AcSpecialOffer offer;
	private WebView webView = null;
	
	public SpecialOfferWebHolder(AcSpecialOffer offer, WebView webView) {
		this.offer = offer;
		this.webView = webView;
	}
}
