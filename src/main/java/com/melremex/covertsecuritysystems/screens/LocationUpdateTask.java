package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;

/**
 * Fetches the selected location's master data from the backend and applies it whatever its version.
 */
class LocationUpdateTask extends LocationSyncTask {
	LocationUpdateTask(AcHome home, Activity activity) {
		super(home, activity);
	}

	void update() {
		// false: the fetched data is applied and stored whatever its version.
		new Thread(new SyncRunnable(home, activity, locationAppId(), false)).start();
	}
}
