/*
 * Tests of the three web tabs: special offers, the web tab and the gallery. open clicks a footer
 * and stores the screen's WebView in web, which assertLoadsInside and the offline test then read,
 * so open must come first. assertLoadsInside checks the expected URL and the loading panel up to
 * onPageFinished. It also checks that the client keeps links inside by returning true and loading
 * them into the same view. The offline test removes the active network and then puts it back.
 */
package com.melremex.covertsecuritysystems.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.melremex.covertsecuritysystems.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Special offers, web tab and gallery, reached through their tabs. */
public class WebTest extends AppTest {
	WebView web;

	Activity open(int tab, int webView) {
		menu.findViewById(tab).performClick();
		Activity screen = screen();
		web = screen.findViewById(webView);
		return screen;
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The page loads with the loading panel up, then shows when it finishes; its links stay inside. */
	void assertLoadsInside(Activity screen, String url) {
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(shown(screen, R.id.layout_loading) && !shown(screen, R.id.layout_webview));
		// Calling the client's onPageFinished by hand stands for the page finishing, which swaps
		// the loading panel for the web view.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertTrue(!shown(screen, R.id.layout_loading) && shown(screen, R.id.layout_webview));
		// Returning true means the client took the link itself, and the last loaded URL shows it
		// opened in the same view.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://salon.example/a"));
		assertEquals("http://salon.example/a", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void specialOffersLoadWithInstanceAndAppId() {
		start();
		Activity offers = open(R.id.layout_special_offer, R.id.webview_special_offers);
		// The offers URL carries this install's stored INSTANCE_ID and the app id SALON1.
		assertLoadsInside(offers, "https://api.offers.example/offers.aspx?instanceid=" + prefs.getString("INSTANCE_ID", "")
				+ "&appid=SALON1");
	}

	@Test
	public void webTabIsShownWithItsLabelAndLoadsItsPage() {
		start();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_webtab).getVisibility());
		// The web tab's label is read from a static field on AcTabMenu.
		assertEquals("News", AcTabMenu.webLabel.getText().toString());
		assertLoadsInside(open(R.id.layout_webtab, R.id.webview_webtab), "https://api.app-backend.example/webtab.aspx?appid=SALON1");
	}

	@Test
	public void galleryLoadsItsPage() {
		start();
		assertLoadsInside(open(R.id.layout_gallery, R.id.webview_gallery), "http://api.app-backend.example/gallery.aspx?appid=SALON1");
	}

	@Test
	public void offlineScreensAskForAConnectionAndLoadOnResumeWhenItIsBack() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// No active network info means offline; the real value is kept to restore later.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start();
		int[][] tabs = { { R.id.layout_special_offer, R.id.webview_special_offers },
				{ R.id.layout_webtab, R.id.webview_webtab }, { R.id.layout_gallery, R.id.webview_gallery } };
		for (int[] tab : tabs) {
			Activity screen = open(tab[0], tab[1]);
			assertTrue(shown(screen, R.id.txv_check_connection) && !shown(screen, R.id.progress_loading_web));
			// Offline screens show the connection message, hide the spinner and load no URL at
			// all.
			assertEquals(null, shadowOf(web).getLastLoadedUrl());
		}
		shadowOf(connectivity).setActiveNetworkInfo(network);
		for (int[] tab : tabs) {
			// Going home and back resumes each screen, which now finds a network, shows the
			// spinner and loads its page.
			menu.findViewById(R.id.layout_home).performClick();
			Activity screen = open(tab[0], tab[1]);
			assertTrue(!shown(screen, R.id.txv_check_connection) && shown(screen, R.id.progress_loading_web));
			assertTrue(shadowOf(web).getLastLoadedUrl().contains("appid=SALON1"));
		}
	}
}
