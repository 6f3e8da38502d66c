/*
 * Tab root for bookings: on creation it starts AcBookings as a child activity under the key
 * BOOKING_TAB.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;

public class BookingsGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent newActivity = new Intent(this, AcBookings.class);
		startChildActivity("BOOKING_TAB", newActivity);
	}
}
