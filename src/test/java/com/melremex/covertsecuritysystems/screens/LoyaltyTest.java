/*
 * Loyalty tests that run against the backend started as a proxy. down() sets the HTTP proxy port
 * to 1 so that backend calls fail. up() starts the proxy again and also runs after every test, so
 * a test never leaves the network down for the next. drain waits until the serial AsyncTask queue
 * reaches a marker task, then idles the main thread so the app's results show. seed builds
 * completed cards straight through the backend API before the app asks for rewards, and tick
 * advances the main looper clock to drive the redeem countdown.
 */
package com.melremex.covertsecuritysystems.screens;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.utilities.VoucherManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** Loyalty check-in, the vouchers list and redeeming a voucher. */
public class LoyaltyTest extends AppTest {
	/**
	 * CARD is the toast for a check-in that completes a card; NEW is the toast when the reward
	 * check finds vouchers.
	 */
	static final String CARD = "Card complete! A new reward is waiting in your vouchers.", NEW = "You have a new reward!";

	@After
	public void up() throws Exception {
		Backend.startAsProxy();
	}

	static void down() {
		// The failure tests expect the app's next backend calls to fail once this port is set.
		System.setProperty("http.proxyPort", "1");
	}

	static void drain() {
		AtomicBoolean done = new AtomicBoolean();
		// The marker runs only after every task queued before it on the serial executor, so once
		// done is set the earlier check-in or voucher tasks have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		await(done::get);
		idle();
	}

	static void tick(int seconds) {
		// Advances the main looper's clock so that timed posts such as the one-second countdown
		// steps run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	String get(String call, String extra) {
		try {
			// Calls the backend at the same URL the app builds from prefs, plus extra query text;
			// any failure fails the test.
			return HttpFetcher.fetch(VoucherManager.url(prefs, call) + extra);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	void loyalty() {
		start();
		menu.findViewById(R.id.layout_loyalty).performClick();
	}

	void checkIn() {
		tap(R.id.btn_check_in);
		drain();
	}

	/**
	 * Makes the backend hold the given number of completed cards with their vouchers, then opens
	 * the recommend screen and returns the first voucher code.
	 */
	String seed(int cards) {
		start();
		// Five check-ins per card, with checkincount rounded down to a multiple of five: for two
		// cards, i 0 to 4 send 0 and i 5 to 9 send 5.
		for (int i = 0; i < cards * 5; i++)
			get("checkin", "&checkincount=" + i / 5 * 5);
		for (int i = 0; i < cards; i++)
			get("postvoucher", "");
		tap(R.id.btn_recomend);
		// The vouchers response is split on '|', and its first field is the code that the redeem
		// screen later shows as the validator.
		return get("vouchers", "").split("\\|")[0];
	}

	ListView open(String said) {
		tap(R.id.btn_get_vouchers);
		drain();
		assertEquals(said, getTextOfLatestToast());
		return screen().findViewById(R.id.listView_vouchers);
	}

	static View row(ListView list, int child) {
		// The items are laid out first so that the list has children. Child 0 of the first row
		// holds the voucher text and child 1 is the part tapped to redeem.
		shadowOf(list).populateItems();
		return ((ViewGroup) list.getChildAt(0)).getChildAt(child);
	}

	static void redeem(ListView list, int button) {
		row(list, 1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	String text(int id) {
		return ((TextView) ((Activity) screen()).findViewById(id)).getText().toString();
	}

	void assertListShown(ListView list, boolean shown) {
		// The voucher list and the redeem panel are shown one at a time, never both.
		assertEquals(shown ? VISIBLE : GONE, list.getVisibility());
		assertEquals(shown ? GONE : VISIBLE, ((Activity) screen()).findViewById(R.id.voucher_redeem_screen).getVisibility());
	}

	@Test
	public void everyFifthCheckInCompletesACardWhoseVoucherIsPosted() {
		loyalty();
		int toasts = shownToastCount();
		// Four check-ins show no toast. The fifth completes the card, sets CHECKIN_COUNT to 5,
		// clears checkinurl and makes the backend post reward 1. A sixth adds no toast, so the
		// count rises by one in all.
		for (int i = 0; i < 4; i++)
			tap(R.id.btn_check_in);
		drain();
		assertEquals(toasts, shownToastCount());
		checkIn();
		assertEquals(CARD, getTextOfLatestToast());
		assertEquals(5, prefs.getInt("CHECKIN_COUNT", 0));
		assertEquals("", prefs.getString("checkinurl", ""));
		await(() -> get("vouchers", "").contains("|Loyalty reward 1"));
		checkIn();
		assertEquals(toasts + 1, shownToastCount());
	}

	@Test
	public void checkInFailureKeepsTheUrlForTheNextTryAndAMismatchIsFlagged() throws Exception {
		// With a stored count of 5, the failed call's URL ends in checkincount=5 and is kept in
		// checkinurl. The retry after up() is refused because the backend has no matching
		// check-ins, and the count stays 5.
		prefs.putInt("CHECKIN_COUNT", 5);
		loyalty();
		down();
		checkIn();
		assertEquals("Check-in failed - do you have internet access? Please try again.", getTextOfLatestToast());
		assertTrue(prefs.getString("checkinurl", "").endsWith("checkincount=5"));
		up();
		checkIn();
		assertEquals("Check-in refused: your check-ins do not match our records.", getTextOfLatestToast());
		assertEquals(5, prefs.getInt("CHECKIN_COUNT", 0));
	}

	@Test
	public void getVouchersChecksForRewardsAndListsTheOpenOnes() {
		seed(1);
		ListView list = open(NEW);
		assertEquals(1, list.getCount());
		assertEquals("Loyalty reward 1: 10% off your next visit", ((TextView) row(list, 0)).getText().toString());
		tap(R.id.btn_back);
		// The second check finds nothing new, yet the voucher from the first check is still
		// listed.
		assertEquals(1, open("No new rewards.").getCount());
	}

	@Test
	public void rewardCheckWithTheBackendDownShowsTheErrorAndLosesNoReward() throws Exception {
		seed(1);
		down();
		// While the check fails the list is empty. After up() the same reward still arrives as
		// new, so the failed check used nothing up.
		assertEquals(0, open("Error checking for rewards - do you have internet access?").getCount());
		up();
		tap(R.id.btn_back);
		assertEquals(1, open(NEW).getCount());
	}

	@Test
	public void redeemConfirmedClosesTheVoucherAndCountsDownUntilBack() {
		String code = seed(1);
		ListView list = open(NEW);
		// Confirming shows the redeem panel with the description and the validator code, and the
		// backend drops the voucher. The countdown starts at 120, so one second in it reads 119.
		// Leaving for the recommend screen stops it, so 200 more seconds bring no new toast.
		redeem(list, BUTTON_POSITIVE);
		assertListShown(list, false);
		assertEquals("Loyalty reward 1: 10% off your next visit", text(R.id.txv_voucher_redeem_desc));
		assertEquals("Validator: " + code, text(R.id.txv_voucher_redeem_validator));
		await(() -> !get("vouchers", "").contains(code));
		tick(1);
		assertEquals("Seconds Remaining: 119", getTextOfLatestToast());
		assertTrue(tap(R.id.btn_back) instanceof AcRecommendFriend);
		tick(200);
		assertEquals("Seconds Remaining: 119", getTextOfLatestToast());
	}

	@Test
	public void redeemNoLeavesAllAndTheCountdownEndListsTheRestWithoutIt() {
		String code = seed(2);
		ListView list = open(NEW);
		// Declining starts no countdown. Two seconds later the latest toast is still NEW, both
		// vouchers are listed and the code stays in OPEN_VOUCHERS.
		redeem(list, BUTTON_NEGATIVE);
		tick(2);
		assertEquals(NEW, getTextOfLatestToast());
		assertListShown(list, true);
		assertEquals(2, list.getCount());
		assertTrue(prefs.getString("OPEN_VOUCHERS", "").contains(code));
		redeem(list, BUTTON_POSITIVE);
		// 120 seconds run the count down to 0, after which the list returns without the redeemed
		// voucher and only reward 2 is left. Five more seconds leave the toast at 0, so the count
		// stops there.
		tick(120);
		assertEquals("Seconds Remaining: 0", getTextOfLatestToast());
		assertListShown(list, true);
		assertEquals(1, list.getCount());
		assertEquals("Loyalty reward 2: 10% off your next visit", ((TextView) row(list, 0)).getText().toString());
		tick(5);
		assertEquals("Seconds Remaining: 0", getTextOfLatestToast());
	}
}
