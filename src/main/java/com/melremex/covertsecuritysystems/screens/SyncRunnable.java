package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;

import com.melremex.covertsecuritysystems.loaders.XmlDataStore;
import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.utilities.AppLog;

/**
 * Fetches an app id's master data XML from the backend, then on the UI thread parses it, keeps it
 * under DATA_FROM_SHARE_PREFER and lets home check it for an update.
 */
class SyncRunnable implements Runnable {
	final AcHome home;
	final Activity activity;
	final String appId;
	final boolean askUpdateIfHas;

	SyncRunnable(AcHome home) {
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
			final String xml = HttpFetcher.fetch("http://api.app-backend.example/masterdata.aspx?appid=" + appId);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						XmlDataStore.instance.parse(xml);
						home.prefs.putString("DATA_FROM_SHARE_PREFER", xml);
						home.checkForUpdate(askUpdateIfHas);
					} catch (Exception e) {
						AppLog.error("Master data of " + appId + " unreadable: " + e);
					}
				}
			});
		} catch (Exception e) {
			AppLog.error("Master data of " + appId + " not fetched: " + e);
		}
	}
}
