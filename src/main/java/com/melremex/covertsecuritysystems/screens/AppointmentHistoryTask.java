/*
 * Fetches the past bookings for the app and instance ids kept in preferences on a background
 * thread, one booking per reply line. Back on the main thread it fills the screen's history list
 * and message. A null result carries a failed fetch to onPostExecute and is kept apart from an
 * empty list, which means there are no bookings.
 */
package com.melremex.covertsecuritysystems.screens;

import android.os.AsyncTask;

import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.utilities.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches this instance's past bookings, one a line, and lists them on the history screen.
 */
class AppointmentHistoryTask extends AsyncTask<Void, Void, List<String>> {
	final AppointmentHistoryLoader loader;

	AppointmentHistoryTask(AppointmentHistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	protected List<String> doInBackground(Void... params) {
		PreferenceStore preferences = new PreferenceStore(loader.screen);
		try {
			List<String> history = new ArrayList<String>();
			// Missing ids give empty query values. Each line is trimmed and blank lines are
			// dropped, so the reply "A\n\n B \n" gives [A, B].
			for (String line : HttpFetcher.fetch("http://api.app-backend.example/history.aspx?appid=" + preferences.getString("APP_ID", "")
					+ "&instanceid=" + preferences.getString("INSTANCE_ID", "")).split("\n"))
				if (line.trim().length() > 0)
					history.add(line.trim());
			return history;
		} catch (IOException e) {
			AppLog.error("History failed: " + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<String> history) {
		if (history == null) {
			loader.screen.messageText.setText("Could not load your past bookings");
			return;
		}
		loader.screen.historyAdapter.addAll(history);
		loader.screen.messageText.setText(history.isEmpty() ? "No past bookings" : "");
	}
}
