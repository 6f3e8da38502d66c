/*
 * Removes a booked order when its row's remove control is clicked. The name is read from a sibling
 * view in the row, and the first order that accepts a name-only temporary order through
 * isOnOrderList is dropped. The screen then either refreshes the list and totals, or switches to
 * the empty layout.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnOrder;

class BookingRemoveClickListener implements OnClickListener {
	final AcBookings bookings;
	
	BookingRemoveClickListener(AcBookings bookings) {
		this.bookings = bookings;
	}
	
	@Override
	public void onClick(View v) {
		TextView txv = (TextView) ((RelativeLayout) v.getParent()).findViewById(R.id.txv_total_order_name);
		EnOrder temp_order = new EnOrder();
		temp_order.setName(txv.getText().toString());
		
		// The size is read once into count, so the break after a removal is what stops the loop
		// from indexing past the shortened list.
		for (int i = 0, count = bookings.orderData.getListOrder().size(); i < count; i++){
			if (bookings.orderData.getListOrder().get(i).isOnOrderList(temp_order)) {
				bookings.orderData.getListOrder().remove(i);
				break;
			}		
		}
		if (bookings.orderData.getListOrder().size() > 0) {
			bookings.orderAdapter.notifyDataSetChanged();
			AcBookings.refreshTotals();
		} else {
			bookings.listLayout.setVisibility(View.GONE);
			bookings.emptyLayout.setVisibility(View.VISIBLE);
			bookings.bottomLayout.setVisibility(View.GONE);
		}
	}
	
}
