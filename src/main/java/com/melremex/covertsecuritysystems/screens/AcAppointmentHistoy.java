/*
 * Shows the appointment history screen: a list backed by an initially empty string adapter, and a
 * message text, both kept as package fields. AppointmentHistoryLoader is started once they are in
 * place.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;

/**
 * This instance's past bookings, newest first, as the backend has them.
 */
public class AcAppointmentHistoy extends Activity {
	ArrayAdapter<String> historyAdapter;
	TextView messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_appointment_history);
		messageText = (TextView) findViewById(R.id.txv_history_message);
		historyAdapter = new ArrayAdapter<String>(this, R.layout.menu_row);
		((ListView) findViewById(R.id.listView_history)).setAdapter(historyAdapter);
		// Runs last, so the adapter is already attached when loading starts.
		new AppointmentHistoryLoader(this, this).loadHistory();
	}

	/**
	 * Takes a View, the form of a layout click handler, and only closes the screen.
	 */
	public void close(View v) {
		finish();
	}
}
