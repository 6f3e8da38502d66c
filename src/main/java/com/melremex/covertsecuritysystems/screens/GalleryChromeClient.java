package com.melremex.covertsecuritysystems.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GalleryChromeClient extends WebChromeClient {
	final AcGallery gallery;

	GalleryChromeClient(AcGallery value) {
		super();
		gallery = value;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {

	}

}
