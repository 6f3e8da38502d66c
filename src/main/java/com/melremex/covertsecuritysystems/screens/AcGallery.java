/*
 * Shows the gallery page for the current app id in a WebView with JavaScript enabled; the URL is
 * built once in onCreate from whichever master data GET_DATA_FROM_XML selects. A visible
 * connection message marks the page as not loaded: onCreate sets it, and onResume reloads only
 * while it shows, switching to the loading panel and either loading the page or keeping the
 * message when offline.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.utilities.ConnectionChecker;

/**
 * The gallery tab: the business's gallery page in a WebView, behind a loading panel until it shows.
 */
public class AcGallery extends Activity {
	private String galleryUrl;
	private WebView webView;
	private ProgressBar progressBar;
	private TextView connectionText;
	LinearLayout loadingLayout;
	LinearLayout webviewLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_gallery);
		PreferenceStore preferences = new PreferenceStore(this);
		galleryUrl = "http://api.app-backend.example/gallery.aspx?appid="
				+ MasterDataLoader.load(preferences.getBoolean("GET_DATA_FROM_XML", false)).getAppID();
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionText = (TextView) findViewById(R.id.txv_check_connection);
		webviewLayout = (LinearLayout) findViewById(R.id.layout_webview);
		webView = (WebView) findViewById(R.id.webview_gallery);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new GalleryWebViewClient(this));
		webView.setWebChromeClient(new GalleryChromeClient(this));
		// Not loaded yet: onResume loads the page as it does after being offline.
		connectionText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean connected = ConnectionChecker.isConnected(this);
		// When online with the message hidden, the page was already requested, so nothing reloads.
		// On the first resume online, the message is visible and the page loads; offline, the
		// message stays and the next resume tries again.
		if (connected && connectionText.getVisibility() != View.VISIBLE)
			return;
		loadingLayout.setVisibility(View.VISIBLE);
		webviewLayout.setVisibility(View.GONE);
		// The spinner shows only while a load is actually started.
		progressBar.setVisibility(connected ? View.VISIBLE : View.GONE);
		connectionText.setVisibility(connected ? View.GONE : View.VISIBLE);
		if (connected)
			webView.loadUrl(galleryUrl);
	}
}
