/*
 * Chrome client for the web tab with an empty progress callback, so page load progress is ignored.
 */
package com.melremex.covertsecuritysystems.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTabChromeClient extends WebChromeClient {
	final AcWebTab tab;
	
	WebTabChromeClient(AcWebTab tab) {
		this.tab = tab;
	}
	
	public void onProgressChanged(WebView view, int progress) {}
	
}
