package com.melremex.covertsecuritysystems.screens;

import android.content.Context;

import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.utilities.AppLog;

/**
 * Registers this instance id with the backend, off the main thread; the backend answers 1 for a new one.
 */
class InstanceCheckTask implements Runnable {
	final PreferenceStore prefs;

	/**
	 * Only the context is used, to read the ids from preferences.
	 */
	InstanceCheckTask(AcHome home, Context context) {
		prefs = new PreferenceStore(context);
	}

	void check() {
		// Each call starts one more thread and one more request.
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			// The reply, 1 for a new instance, is only logged; nothing is stored.
			AppLog.debug("Instance new: " + HttpFetcher.fetch("http://api.app-backend.example/instance.aspx?appid="
					+ prefs.getString("APP_ID", "") + "&instanceid=" + prefs.getString("INSTANCE_ID", "")));
		} catch (Exception e) {
			AppLog.error("Instance check failed: " + e);
		}
	}
}
