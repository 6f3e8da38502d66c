package com.melremex.covertsecuritysystems.screens;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melremex.covertsecuritysystems.entities.EnOrderList;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Published;

/** Starts the app as Android does (splash, then the tab menu), with the backend replacement up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	AcTabMenu menu;
	PreferenceStore prefs;

	@BeforeClass
	public static void startBackend() throws Exception {
		// Started once for all tests of a class.
		Backend.startAsProxy();
	}

	@Before
	public void resetApp() {
		// Granted per test so the app's connection checks pass.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.INTERNET);
		prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
		// No splash delay, so the menu is started at once.
		AcSpashScreen.splashDelay = 0;
		// Static state outlives activities, so it is reset before every test.
		AcTabMenu.pushMessage = null;
		EnOrderList.instance.getListOrder().clear();
		Published.clear();
	}

	AcTabMenu start(Intent intent) {
		AcSpashScreen splash = Robolectric.buildActivity(AcSpashScreen.class, intent).setup().get();
		// The splash starts the menu itself; the menu is built from the intent it sent.
		Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
		return menu = Robolectric.buildActivity(AcTabMenu.class, next).setup().get();
	}

	AcTabMenu start() {
		return start(new Intent());
	}

	/** The screen on top of the current tab. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T screen() {
		idle();
		// The menu's current tab is a TabGroupActivity, whose current child is the screen.
		return (T) ((TabGroupActivity) menu.getCurrentActivity()).getCurrentActivity();
	}

	/** Taps a view of the current screen and returns the screen then on top. */
	<T extends Activity> T tap(int id) {
		((Activity) screen()).findViewById(id).performClick();
		return screen();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the background work gives a value (not null or false). */
	static <T> T await(Supplier<T> value) {
		// At most 500 tries 20 ms apart, about 10 s of sleeping, before timing out.
		for (int i = 0; i < 500; i++) {
			idle();
			T v = value.get();
			// Boolean.FALSE counts as no value yet, so a condition can be awaited.
			if (v != null && !Boolean.FALSE.equals(v))
				return v;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}
}
