package com.melremex.covertsecuritysystems.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookings not yet sent, kept in memory for the whole app.
 */
public class EnOrderList {
	/**
	 * One list for the whole process, held only in memory; an empty list totals 0.
	 */
	public static final EnOrderList instance = new EnOrderList();
	private final List<EnOrder> listOrder = new ArrayList<EnOrder>();

	public List<EnOrder> getListOrder() {
		return listOrder;
	}

	public double getTotal() {
		double total = 0;
		for (EnOrder order : listOrder)
			total += order.getTotal();
		return total;
	}
}
