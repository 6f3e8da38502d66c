/*
 * Holds the check-in screen and the server count; loadCheckIn starts a CheckInTask, which fills
 * checkInCount and acts on 1 or -1.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Context;

class CheckInLoader {
	private final Context context;
	final AcCheckIn checkIn;
	int checkInCount;

	public CheckInLoader(AcCheckIn checkIn, Context context) {
		this.checkIn = checkIn;
		this.context = context;
	}

	final void loadCheckIn() {
		new CheckInTask(this).execute(new Void[]{null});

	}
}
