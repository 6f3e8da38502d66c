package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;

/**
 * Fetches the selected location's master data from the backend; it applies when its version is newer.
 */
class LocationSyncTask {
	final AcHome home;
	final Activity activity;

	LocationSyncTask(AcHome home, Activity activity) {
		this.home = home;
		this.activity = activity;
	}

	void sync() {
		// true: home is asked, and the data applies only when its version is newer.
		new Thread(new SyncRunnable(home, activity, locationAppId(), true)).start();
	}

	// A selection that names no location is the app id itself (AcHome's default).
	String locationAppId() {
		String mappId = home.getMappIdByName(home.selectedLocation);
		// An empty mapp id means the name matched no location.
		return mappId.length() > 0 ? mappId : home.selectedLocation;
	}
}
