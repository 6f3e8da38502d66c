/*
 * Shows the special offers web page for this device's instance and app inside a WebView. onCreate
 * builds the offer URL from the stored INSTANCE_ID and the master data's app ID, then configures
 * the WebView through initWebView. It loads the page only when ConnectionChecker reports a
 * connection, and otherwise shows a check-connection message in the loading layout. onResume
 * retries the load when that message is visible and the device is back online.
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

public class AcSpecialOffer extends Activity implements View.OnClickListener {
	private String offerUrl = "";
	private MasterDataInstance masterData;
	private PreferenceStore preferences;

	private WebView webView;
	private ProgressBar progressBar;
	private TextView connectionText;
	LinearLayout loadingLayout;
	LinearLayout webviewLayout;

	/**
	 * Also looks up the loading views, so it must run after setContentView and after webView is
	 * assigned, as onCreate does.
	 */
	protected void initWebView() {
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionText = (TextView) findViewById(R.id.txv_check_connection);
		webviewLayout = (LinearLayout) findViewById(R.id.layout_webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setGeolocationEnabled(true);

		// Scripts in loaded pages can call methods of SpecialOfferWebHolder through the
		// JSInterface name.
		webView.addJavascriptInterface(new SpecialOfferWebHolder(this, webView), "JSInterface");
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDomStorageEnabled(true); // Use local storage/databases

		webView.setWebViewClient(new SpecialOfferWebViewClient(this));
		webView.setWebChromeClient(new SpecialOfferChromeClient(this));
	}

	protected void loadOffer() {
		// The null check makes this do nothing when the WebView is not set.
		if (webView != null) {
			webView.loadUrl(offerUrl);
		}
	}

	public void onBackPressed() {
		AppLog.debug("Back - acspecoffers");
		super.onBackPressed();
	}

	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_special_offer);
		preferences = new PreferenceStore(this);
		masterData = MasterDataLoader.load(
				preferences.getBoolean("GET_DATA_FROM_XML", false)
		);
		// A missing INSTANCE_ID is sent as the literal text "empty".
		offerUrl = "https://api.offers.example/offers.aspx?instanceid="
				+ preferences.getString("INSTANCE_ID", "empty")
				+ "&appid=" + masterData.getAppID();
		webView = (WebView) findViewById(R.id.webview_special_offers);
		initWebView();
		if (ConnectionChecker.isConnected(this)) {
			// The web layout stays hidden here, and no code in this class makes it visible.
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			loadOffer();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ConnectionChecker.isConnected(this)) {
			// A visible connection message marks an earlier load skipped for lack of a connection,
			// so a page that already loaded is not reloaded on every resume.
			if (connectionText.getVisibility() == View.VISIBLE) {
				AppLog.log("VISIBLE");
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				connectionText.setVisibility(View.GONE);
				webviewLayout.setVisibility(View.GONE);
				loadOffer();
			}
		} else {
			// Going offline while away shows the message again, so the next resume with a
			// connection reloads the page.
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionText.setVisibility(View.VISIBLE);
		}
	}
}
