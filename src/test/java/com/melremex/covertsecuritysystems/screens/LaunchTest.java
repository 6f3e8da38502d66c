/*
 * Robolectric tests that follow the app from start-up to tab navigation. They cover the
 * application setting up Parse from stored preference keys, the splash timer handing over to the
 * tab menu, and push payloads shown once as a dialog on the home screen. They also cover the seven
 * footer tabs, the instance id kept in preferences, and Back inside a tab. The three arrays are
 * parallel and indexed by tab position, so entry i of each belongs to the same tab; StartApp
 * reuses FOOTERS. Each test drives the app through the inherited start, screen and tap helpers and
 * reads the inherited prefs.
 */
package com.melremex.covertsecuritysystems.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melremex.covertsecuritysystems.R;
import com.parse.ParseAccess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the tab menu and Back inside a tab. */
public class LaunchTest extends AppTest {
	/**
	 * FOOTERS, HIGHLIGHTS and FIRST_SCREENS must keep the tab host's order and length, because the
	 * footer test walks indices 0 to 6 after checking that the tab count is 7.
	 */
	static final int[] FOOTERS = { R.id.layout_home, R.id.layout_services, R.id.layout_special_offer,
			R.id.layout_bookings, R.id.layout_gallery, R.id.layout_webtab, R.id.layout_loyalty };
	static final int[] HIGHLIGHTS = { R.id.txv_footer_home, R.id.txv_footer_service, R.id.txv_footer_special_offer,
			R.id.txv_footer_booking, R.id.txv_footer_gallery, R.id.txv_footer_webtab, R.id.txv_footer_loyalty };
	static final Class<?>[] FIRST_SCREENS = { AcHome.class, AcServices.class, AcSpecialOffer.class, AcBookings.class,
			AcGallery.class, AcWebTab.class, AcCheckIn.class };

	@Test
	public void applicationInitialisesParseFromTheStoredKeys() {
		// Parse keeps its setup in static state, so it is cleared first so that onCreate sets it
		// up again from the two keys stored below.
		ParseAccess.destroy();
		prefs.putString("parse_app_id", "salon-app");
		prefs.putString("parse_app_key", "salon-key");
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals("salon-app", ParseAccess.applicationId());
	}

	@Test
	public void splashShowsThreeSecondsThenOpensTheTabMenu() {
		// With a delay of 3, the wall-clock check below expects at least 3000 ms to pass before
		// the tab menu starts.
		AcSpashScreen.splashDelay = 3;
		long begin = System.currentTimeMillis();
		ActivityController<AcSpashScreen> splash = Robolectric.buildActivity(AcSpashScreen.class).setup();
		// Waits for the splash to start its next activity; the elapsed time is measured from begin
		// on the real clock.
		Intent next = await(() -> shadowOf(splash.get()).getNextStartedActivity());
		assertTrue(System.currentTimeMillis() - begin >= 3000);
		assertEquals(AcTabMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void pushMessageShowsOnceOnHome() {
		// The push arrives as a JSON string in the com.parse.Data extra, and its alert field
		// becomes the dialog's message.
		start(new Intent().putExtra("com.parse.Data", "{\"alert\":\"Sale today\"}"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sale today", shadowOf(dialog).getMessage());
		((AcHome) screen()).onResume();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		TabGroupActivity home = (TabGroupActivity) menu.getCurrentActivity();
		// A new push reaches home by starting a fresh AcHome child in the HOME_TAB group, and it
		// too is shown once across a repeat onResume.
		home.startChildActivity("HOME_TAB", new Intent(home, AcHome.class).putExtra("com.parse.Data", "{\"alert\":\"Open late\"}"));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Open late", shadowOf(dialog).getMessage());
		((AcHome) screen()).onResume();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void footerItemsAndIconsSwitchTabsAndHighlightTheirFooterAlone() {
		start();
		assertEquals(7, menu.getTabHost().getTabWidget().getTabCount());
		// For each tab, its footer click selects that tab index and shows that tab's first screen.
		// It also leaves only that tab's highlight white, while the other six report colour 0.
		for (int tab = 0; tab < 7; tab++) {
			menu.findViewById(FOOTERS[tab]).performClick();
			assertEquals(tab, menu.getTabHost().getCurrentTab());
			assertTrue(FIRST_SCREENS[tab].isInstance(screen()));
			for (int other = 0; other < 7; other++)
				assertEquals(other == tab ? Color.WHITE : 0,
						((ColorDrawable) menu.findViewById(HIGHLIGHTS[other]).getBackground()).getColor());
		}
		// The special icon is a second route to the special offer screen besides its footer.
		menu.findViewById(R.id.btn_special_icon).performClick();
		assertTrue(screen() instanceof AcSpecialOffer);
	}

	@Test
	public void instanceIdIsStoredOnTheFirstStartAndKept() {
		start();
		String id = prefs.getString("INSTANCE_ID", "");
		// The id is 32 upper-case hex characters, and the second start must keep the same stored
		// value.
		assertTrue(id, id.matches("[0-9A-F]{32}"));
		start();
		assertEquals(id, prefs.getString("INSTANCE_ID", ""));
		// A fresh call yields a different id, so the equality above shows the id was kept in
		// preferences rather than produced again.
		assertNotEquals(id, new AcTabMenu().generateInstanceId());
	}

	@Test
	public void backInATabShowsThePreviousScreen() {
		start();
		AcHome home = screen();
		assertTrue(tap(R.id.btn_info) instanceof AcInfo);
		((AcInfo) screen()).onBackPressed();
		assertSame(home, screen());
	}
}
