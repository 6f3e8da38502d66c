package com.melremex.covertsecuritysystems.screens;

import android.content.Context;

class AppointmentHistoryLoader {
	private final Context context;
	final AcAppointmentHistoy screen;

	public AppointmentHistoryLoader(AcAppointmentHistoy value, Context context) {
		screen = value;
		this.context = context;
	}

	final void loadHistory() {

		new AppointmentHistoryTask(this).execute(new Void[]{null});

	}
}
