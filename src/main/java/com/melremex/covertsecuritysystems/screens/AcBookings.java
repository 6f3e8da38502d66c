/*
 * Shows the shared EnOrderList as booking rows, with an empty panel when there are none and a
 * total below. showOrders redraws on each resume. sendBooking turns all orders into one text,
 * sends it in an AsyncTask and clears the orders on success. The static current points at the most
 * recently created screen, so refreshTotals works without an instance.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnOrder;
import com.melremex.covertsecuritysystems.entities.EnOrderList;
import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.utilities.AppLog;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * The bookings tab: the orders with their totals, sent to the backend as one booking.
 */
public class AcBookings extends Activity {
	/**
	 * Set in onCreate, so refreshTotals may only be called after an AcBookings has been created.
	 */
	static AcBookings current;
	final EnOrderList orderData = EnOrderList.instance;
	ArrayAdapter<EnOrder> orderAdapter;
	ListView listLayout;
	View emptyLayout, bottomLayout;
	TextView totalText;
	PreferenceStore preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bookings);
		current = this;
		preferences = new PreferenceStore(this);
		listLayout = (ListView) findViewById(R.id.listView_order);
		emptyLayout = findViewById(R.id.layout_empty);
		bottomLayout = findViewById(R.id.layout_bottom);
		totalText = (TextView) findViewById(R.id.txv_total);
		final View.OnClickListener removeListener = new BookingRemoveClickListener(this);
		// txv_total_order_name is the view ArrayAdapter fills with toString, and getView then
		// overwrites it with the name; every row shares one remove listener.
		orderAdapter = new ArrayAdapter<EnOrder>(this, R.layout.booking_row, R.id.txv_total_order_name, orderData.getListOrder()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				EnOrder order = getItem(position);
				((TextView) row.findViewById(R.id.txv_total_order_name)).setText(order.getName());
				((TextView) row.findViewById(R.id.txv_order_options)).setText(TextUtils.join(", ", order.getOptionName()));
				((TextView) row.findViewById(R.id.txv_order_total)).setText(String.format("%.2f", order.getTotal()));
				row.findViewById(R.id.btn_remove).setOnClickListener(removeListener);
				return row;
			}
		};
		listLayout.setAdapter(orderAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showOrders();
	}

	void showOrders() {
		// Exactly one of the list and the empty panel is visible, and the bottom bar follows the
		// list.
		boolean any = !orderData.getListOrder().isEmpty();
		listLayout.setVisibility(any ? View.VISIBLE : View.GONE);
		bottomLayout.setVisibility(any ? View.VISIBLE : View.GONE);
		emptyLayout.setVisibility(any ? View.GONE : View.VISIBLE);
		orderAdapter.notifyDataSetChanged();
		refreshTotals();
	}

	static void refreshTotals() {
		current.totalText.setText(String.format("Total: %.2f", current.orderData.getTotal()));
	}

	public void openHistory(View v) {
		((TabGroupActivity) getParent()).startChildActivity("AcAppointmentHistoy", new Intent(this, AcAppointmentHistoy.class));
	}

	public void sendBooking(View v) {
		StringBuilder items = new StringBuilder();
		for (EnOrder order : orderData.getListOrder())
			items.append(order.getName()).append(' ').append(order.getOptionName()).append(String.format(" %.2f; ", order.getTotal()));
		items.append(String.format("Total %.2f", orderData.getTotal()));
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... booking) {
				try {
					// Only the items text is URL-encoded; the stored app and instance ids go into
					// the URL as they are. The trimmed body is taken as the booking number.
					return HttpFetcher.fetch("http://api.app-backend.example/booking.aspx?appid=" + preferences.getString("APP_ID", "")
							+ "&instanceid=" + preferences.getString("INSTANCE_ID", "") + "&items=" + URLEncoder.encode(booking[0], "UTF-8")).trim();
				} catch (IOException e) {
					// UnsupportedEncodingException from encode is also an IOException, so it ends
					// here too.
					AppLog.error("Booking failed: " + e.getMessage());
					return null;
				}
			}

			@Override
			protected void onPostExecute(String number) {
				if (number == null) {
					Toast.makeText(AcBookings.this, "The booking failed, please try again", Toast.LENGTH_LONG).show();
					return;
				}
				// Orders are cleared only after a reply; on failure they stay so the user can
				// retry.
				orderData.getListOrder().clear();
				showOrders();
				Toast.makeText(AcBookings.this, "Booking " + number + " sent", Toast.LENGTH_LONG).show();
			}
		}.execute(items.toString());
	}
}
