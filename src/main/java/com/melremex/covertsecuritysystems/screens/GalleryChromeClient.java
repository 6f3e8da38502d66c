/*
 * Chrome client for the gallery web view; it keeps its AcGallery screen, and onProgressChanged
 * takes no action on progress reports.
 */
package com.melremex.covertsecuritysystems.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GalleryChromeClient extends WebChromeClient {
	final AcGallery gallery;

	GalleryChromeClient(AcGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {

	}

}
