/*
 * Drives the app through AppTest with master data edited from the raw resource, either published
 * to the backend replacement or stored in preferences. It checks tabs, location choice,
 * version-gated syncing, instance and GCM registration, calling, in-tab Back navigation, and the
 * info and map screens. Helpers poll the main looper for background results instead of relying on
 * their timing.
 */
package com.melremex.covertsecuritysystems.screens;

import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.utilities.ConfigUtil;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Published;

/** Home's master data and tab settings, locations, backend update, instance and GCM, call, navigation, info and map. */
public class HomeTest extends AppTest {
	static String xml(String... set) {
		String x = new Scanner(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.master_data))
				.useDelimiter("\\A").next();
		// Pairs are an attribute name then a value: each ` name="…"` in the XML gets the new
		// value, so xml("appversion", "2.0") sets that attribute wherever it appears.
		for (int i = 0; i < set.length; i += 2)
			x = x.replaceAll(" " + set[i] + "=\"[^\"]*\"", " " + set[i] + "=\"" + set[i + 1] + "\"");
		return x;
	}

	static void publish(String appId, String xml) throws Exception {
		Published.<Map<String, String>>home("masterData").put(appId, xml);
	}

	void stored(String xml) {
		prefs.putString("DATA_FROM_SHARE_PREFER", xml);
		prefs.putBoolean("GET_DATA_FROM_XML", true);
	}

	AcHome home() {
		prefs.putString("CHOOSED_LOCATION", "City Centre");
		start();
		return screen();
	}

	static String text(TextView v) {
		return v.getText().toString();
	}

	static void label(String booking) {
		// The booking label changes only once background syncing has applied new data, so it is
		// polled rather than read once.
		await(() -> booking.equals(text(AcTabMenu.bookingLabel)));
	}

	static void tapRow(ListView list, int row) {
		idle();
		list.getChildAt(row).performClick();
	}

	static int shown() {
		// Counts the dialogs shown so far in the test, so an unchanged count means a start showed
		// no new dialog.
		return ShadowDialog.getShownDialogs().size();
	}

	String key() {
		return "SALON1/" + prefs.getString("INSTANCE_ID", "");
	}

	String tabs() {
		AcHome h = screen();
		// Encodes the four tab labels, then one visibility bit each for the booking, gallery, web
		// and QR tabs and the scanner, call and recommend buttons, then the info layout's colour
		// in hex. "1111011 ff000000" means all but the scanner are shown on opaque black.
		String s = text(AcTabMenu.bookingLabel) + "/" + text(AcTabMenu.menuLabel) + "/" + text(AcTabMenu.offersLabel) + "/"
				+ text(AcTabMenu.webLabel) + " ";
		for (View v : new View[] { AcTabMenu.bookingTab, AcTabMenu.galleryTab, AcTabMenu.webTab, AcTabMenu.qrTab,
				h.findViewById(R.id.layout_scanner), h.findViewById(R.id.layout_call), h.findViewById(R.id.layout_recommend) })
			s += v.getVisibility() == VISIBLE ? 1 : 0;
		return s + " " + Integer.toHexString(((ColorDrawable) h.findViewById(R.id.layout_info).getBackground()).getColor());
	}

	@Test
	public void tabsAndHomeButtonsFollowTheMasterDataAndTheSettings() throws Exception {
		start();
		assertEquals("Book/Treatments/Deals/News 1111011 ff000000", tabs());
		// settings is static, so it is edited in place through reflection and restored in finally
		// for later tests.
		Field field = ConfigUtil.class.getDeclaredField("settings");
		field.setAccessible(true);
		Properties settings = (Properties) field.get(null);
		stored(xml("bookingtab", "off", "gallerytab", "off", "webtablabel", "", "menulabel", "Menu", "overrideoffers", "off",
				"qrtab", "off", "telephone", "", "recommend", "off"));
		settings.setProperty("a_home_show_black_btns", "false");
		try {
			start();
		} finally {
			settings.setProperty("a_home_show_black_btns", "true");
		}
		assertEquals("Bookings/Menu/Offers/Web 0000100 0", tabs());
	}

	@Test
	public void chosenLocationIsStoredAndLoadedAndTheDialogShowsByItsRules() throws Exception {
		publish("SALON2", xml("bookinglabel", "Riverside"));
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		tapRow(dialog.findViewById(R.id.listview_location), 1);
		assertFalse(dialog.isShowing());
		assertEquals("Riverside", prefs.getString("CHOOSED_LOCATION", ""));
		label("Riverside");
		publish("SALON2", xml("appversion", "2.0", "bookinglabel", "Riverside 2"));
		start();
		// A chosen location keeps the dialog from showing on this start, yet the newer published
		// version is still applied.
		assertEquals(1, shown());
		label("Riverside 2");
		Published.clear();
		stored(xml("alwaysshowlocation", "on"));
		start();
		assertEquals(2, shown());
		// With the location elements whose names start with R removed, the dialog stays hidden
		// even though alwaysshowlocation is on.
		stored(xml("alwaysshowlocation", "on").replaceAll("<location name=\"R.*?>", ""));
		start();
		assertEquals(2, shown());
	}

	@Test
	public void backendMasterDataAppliesOnlyWhenNewer() throws Exception {
		prefs.putString("CHOOSED_LOCATION", "Riverside");
		publish("SALON1", xml("appversion", "2.5", "bookinglabel", "Reserve"));
		// The start's sync uses APP_ID SALON1, and 2.5 is newer, so its label applies and 2.5
		// becomes CURRENT_APP_VERSION.
		start();
		label("Reserve");
		assertEquals("2.5", prefs.getString("CURRENT_APP_VERSION", ""));
		publish("SALON1", xml("appversion", "2.0", "appname", "Old Salon", "bookinglabel", "Old"));
		start();
		// Running the sync to completion here makes sure the older 2.0 data was offered and
		// refused: the info text still names the 2.5 data's business, not Old Salon.
		new SyncRunnable(screen()).run(); // the start's sync, on this (the UI) thread
		AcInfo info = tap(R.id.btn_info);
		assertTrue(text(info.findViewById(R.id.txv_info)).startsWith("Covert Salon\n"));
		Published.clear();
		start();
		assertEquals("Reserve", text(AcTabMenu.bookingLabel));
		assertEquals("2.5", prefs.getString("CURRENT_APP_VERSION", ""));
	}

	String gcmId() {
		AtomicBoolean done = new AtomicBoolean();
		// AsyncTask runs tasks on this executor one at a time in order, so once this no-op runs,
		// every task queued on it earlier has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		await(done::get);
		return prefs.getString("registration_id", "");
	}

	@Test
	public void instanceAndGcmIdReachTheBackendAndTheIdIsKeptUntilAnUpgrade() throws Exception {
		Map<String, String> gcmIds = Published.home("gcmIds");
		Set<String> instances = Published.home("instances");
		home();
		String id = gcmId();
		assertEquals(id, gcmIds.get(key()));
		assertEquals(1, prefs.getInt("appVersion", 0));
		await(() -> instances.contains(key()));
		home();
		assertEquals(id, gcmId());
		// A stored appVersion that differs from the app's makes the next start register again, and
		// the new id also reaches the backend.
		prefs.putInt("appVersion", 0);
		home();
		assertNotEquals(id, gcmId());
		assertEquals(gcmId(), gcmIds.get(key()));
	}

	@Test
	public void callAsksThenDialsAndTheRequestReachesTheBackend() throws Exception {
		Map<String, Integer> calls = Published.home("callRequests");
		AcHome home = home();
		tap(R.id.btn_call);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call Covert Salon?", "" + shadowOf(dialog).getTitle());
		assertEquals("Cancel", "" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01234 567890", dial.getDataString());
		assertEquals(1, (int) await(() -> calls.get(key())));
	}

	@Test
	public void homeButtonsOpenTheirScreensInTheTabAndBackTwiceLeaves() {
		stored(xml("qrtab", "off"));
		AcHome home = home();
		assertTrue(tap(R.id.btn_recomend) instanceof AcRecommendFriend);
		((Activity) screen()).onBackPressed();
		assertTrue(tap(R.id.btn_scanner) instanceof AcCheckIn);
		((Activity) screen()).onBackPressed();
		assertSame(home, screen());
		home.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		// Moving the last press 6000 ms back puts the next press outside the window, so it shows
		// the toast again instead of leaving.
		home.lastBackPressTime -= 6000;
		home.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(menu.isFinishing());
		home.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoShowsTheBusinessAndTheMapAndItsLocationChoiceAppliesOnHome() throws Exception {
		publish("SALON2", xml("bookinglabel", "Reserve"));
		AcHome home = home();
		AcInfo info = tap(R.id.btn_info);
		assertTrue(text(info.findViewById(R.id.txv_info)).contains("12 High Street, Townsville\n01234 567890"));
		AcMapView map = tap(R.id.btn_map);
		assertTrue(text(map.findViewById(R.id.txv_map)).contains("51.5072"));
		// TabGroupActivity shows the previous child again, so closing the map gives back this same
		// AcInfo.
		assertSame(info, tap(R.id.btn_close));
		tapRow(info.findViewById(R.id.listview_location), 1);
		assertSame(home, screen());
		label("Reserve");
		assertEquals("Riverside", prefs.getString("CHOOSED_LOCATION", ""));
		assertEquals("", prefs.getString("CHOOSED_LOCATION_FROM_INFO", "?"));
	}
}
