package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;

import com.melremex.covertsecuritysystems.loaders.XmlDataStore;
import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.utilities.AppLog;

/**
 * Fetches an app id's master data XML from the backend, then on the UI thread parses it and lets home
 * check it for an update; data that home takes is kept under DATA_FROM_SHARE_PREFER, else the stored
 * data is parsed back.
 */
class SyncRunnable implements Runnable {
	final AcHome home;
	final Activity activity;
	final String appId;
	final boolean askUpdateIfHas;

	SyncRunnable(AcHome home) {
		// Syncs the app's own id, with home as the activity, asking before an update.
		this(home, home, home.prefs.getString("APP_ID", ""), true);
	}

	SyncRunnable(AcHome home, Activity activity, String appId, boolean askUpdateIfHas) {
		this.home = home;
		this.activity = activity;
		this.appId = appId;
		this.askUpdateIfHas = askUpdateIfHas;
	}

	@Override
	public void run() {
		try {
			// The fetch runs on the calling thread; only parsing and the update check go to the UI
			// thread.
			final String xml = HttpFetcher.fetch("http://api.app-backend.example/masterdata.aspx?appid=" + appId);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// Stored XML and version are read before parsing, so a version change made
						// by checkForUpdate can be seen.
						String stored = home.prefs.getString("DATA_FROM_SHARE_PREFER", "");
						String version = home.prefs.getString("CURRENT_APP_VERSION", "-1");
						// Parsing replaces what XmlDataStore holds; a declined update parses the
						// stored XML back, and with none stored the fetched data stays.
						XmlDataStore.instance.parse(xml);
						home.checkForUpdate(askUpdateIfHas);
						// Asked, home takes only a newer version, and then stores it as CURRENT_APP_VERSION.
						if (!askUpdateIfHas || !version.equals(home.prefs.getString("CURRENT_APP_VERSION", "-1")))
							home.prefs.putString("DATA_FROM_SHARE_PREFER", xml);
						else if (stored.length() > 0)
							XmlDataStore.instance.parse(stored);
					} catch (Exception e) {
						// An unreadable reply leaves DATA_FROM_SHARE_PREFER unchanged if parse
						// throws before it is written.
						AppLog.error("Master data of " + appId + " unreadable: " + e);
					}
				}
			});
		} catch (Exception e) {
			AppLog.error("Master data of " + appId + " not fetched: " + e);
		}
	}
}
