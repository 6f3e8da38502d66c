/*
 * Pairs a web tab screen with its web view; both references are only stored.
 */
package com.melremex.covertsecuritysystems.screens;

import android.webkit.WebView;

public class WebTabHolder {
	final AcWebTab tab;
	private WebView webView = null;
	
	public WebTabHolder(AcWebTab tab, WebView webView) {
		this.tab = tab;
		this.webView = webView;
	}
}
