package com.melremex.covertsecuritysystems.screens;

import android.os.AsyncTask;

import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.utilities.AppLog;

/**
 * Registers with GCM under home's sender id, hands the id to the backend and stores it with the app version.
 */
class RegisterGcmTask extends AsyncTask<Void, Void, String> {
	final AcHome home;

	RegisterGcmTask(AcHome home) {
		this.home = home;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// If registering or the backend call throws, no id is stored, since storing comes
			// last.
			home.registrationId = home.gcm.register(home.senderId);
			HttpFetcher.fetch("http://api.app-backend.example/registergcm.aspx?appid=" + home.prefs.getString("APP_ID", "")
					+ "&instanceid=" + home.prefs.getString("INSTANCE_ID", "") + "&regid=" + home.registrationId);
			home.storeRegistrationId(home.appContext, home.registrationId);
			return "Device registered, registration ID=" + home.registrationId;
		} catch (Exception e) {
			// Errors become the message, which is only logged; nothing is retried here.
			return "GCM registration failed: " + e;
		}
	}

	@Override
	protected void onPostExecute(String message) {
		AppLog.info(message);
	}
}
