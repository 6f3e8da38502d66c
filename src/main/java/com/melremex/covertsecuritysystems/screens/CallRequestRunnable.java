/*
 * Reports a call request for the stored app and instance ids to the backend and logs the reply.
 * Any failure, from the network or elsewhere, is only logged, so run never throws.
 */
package com.melremex.covertsecuritysystems.screens;

import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.utilities.AppLog;

/**
 * Tells the backend that this instance asked to call the business.
 */
class CallRequestRunnable implements Runnable {
	final AcHome home;

	CallRequestRunnable(AcHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		try {
			AppLog.debug("Call requests: " + HttpFetcher.fetch("http://api.app-backend.example/callrequest.aspx?appid="
					+ home.prefs.getString("APP_ID", "") + "&instanceid=" + home.prefs.getString("INSTANCE_ID", "")));
		} catch (Exception e) {
			AppLog.error("Call request not sent: " + e);
		}
	}
}
