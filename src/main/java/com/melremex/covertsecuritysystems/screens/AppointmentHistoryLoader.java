/*
 * Holds the appointment history screen and a context; loadHistory starts an AppointmentHistoryTask
 * given this loader and one null parameter.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Context;

class AppointmentHistoryLoader {
	private final Context context;
	final AcAppointmentHistoy screen;

	public AppointmentHistoryLoader(AcAppointmentHistoy screen, Context context) {
		this.screen = screen;
		this.context = context;
	}

	final void loadHistory() {

		new AppointmentHistoryTask(this).execute(new Void[]{null});

	}
}
