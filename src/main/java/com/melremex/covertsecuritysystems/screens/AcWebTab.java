/*
 * Shows this app's web page in a WebView. onCreate builds the address from a fixed base and the
 * app id in master data, configures the WebView in bindViews and loads the page only when
 * ConnectionChecker reports a connection. Offline, the loading panel shows a connection message
 * instead of the progress bar. onResume retries the load only while that message is visible, so
 * returning online reloads the page once. The view client, chrome client and JavaScript bridge are
 * separate classes that receive this activity.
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
import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.utilities.AppLog;
import com.melremex.covertsecuritysystems.utilities.ConnectionChecker;

public class AcWebTab extends Activity implements View.OnClickListener {
	private MasterDataInstance masterData;
	private PreferenceStore preferences;

	private String webtabUrl = "";
	private WebView webView;
	/**
	 * Package-visible, unlike the other views, so classes in this package can switch between the
	 * loading panel and the web view panel.
	 */
	LinearLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView connectionMessage;
	LinearLayout webviewLayout;
	
	/**
	 * Needs webView already assigned, since every setting below goes through it; onCreate looks it
	 * up just before calling this.
	 */
	protected void bindViews() {
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionMessage = (TextView) findViewById(R.id.txv_check_connection);
		webviewLayout = (LinearLayout) findViewById(R.id.layout_webview);

		/// Enable javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		/// Enable geolocation
		webView.getSettings().setGeolocationEnabled(true);

		/// Allow Webview to interact with JS 
		webView.addJavascriptInterface(new WebTabHolder(this, webView), "JSInterface");

		/// Disable Save password
		webView.getSettings().setSavePassword(false);

		/// Enable DOM Storage
		webView.getSettings().setDomStorageEnabled(true);

		/// Set the webview client
		webView.setWebViewClient(new WebTabViewClient(this));
		webView.setWebChromeClient(new WebTabChromeClient(this));

	}
	

	/**
	 * Does nothing when the web view is missing; the address is whatever onCreate built.
	 */
	protected void loadWebTab() {
		if (webView != null) {
			/// Load the web url
			webView.loadUrl(webtabUrl);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		AppLog.info("Back - acspecoffers");
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_webtab);
		preferences = new PreferenceStore(this);
		masterData = MasterDataLoader.load(preferences.getBoolean("GET_DATA_FROM_XML",
				false));
		/// build the webtab url
		webtabUrl = "https://api.app-backend.example/webtab.aspx?" + "appid="
				+ masterData.getAppID();

		webView = (WebView) findViewById(R.id.webview_webtab);
		bindViews();
		/// check internet connection
		if (ConnectionChecker.isConnected(this)) {
			/// load webview
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			loadWebTab();
		} else {
			/// show no internet connation
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionMessage.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		/// if there is internet connection then get the webtab
		if (ConnectionChecker.isConnected(this)) {
			/// if the connection message is already visible then load the
			/// webtab url

			if (connectionMessage.getVisibility() == View.VISIBLE) {

				// E.g. started offline then reconnected: the message is showing, so this restores
				// the progress bar, hides the message and loads; started online: the message is
				// hidden and nothing reloads.
				AppLog.debug("VISIBLE");
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				connectionMessage.setVisibility(View.GONE);
				webviewLayout.setVisibility(View.GONE);
				loadWebTab();
			}

		} else {
			// Offline on resume: shows the connection message and hides the web view, which also
			// arms the reload branch above for the next resume.
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionMessage.setVisibility(View.VISIBLE);

		}

	}
}
