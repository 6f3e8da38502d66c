package com.melremex.covertsecuritysystems.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One booked item with the options chosen for it; names and options are kept side by side.
 */
public class EnOrder {
	private String name = "";
	/**
	 * "0" keeps getTotal working before setPrice is called.
	 */
	private String price = "0";
	private final List<EnMenuItemOption> listOption = new ArrayList<EnMenuItemOption>();
	private final List<String> optionName = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<EnMenuItemOption> getListOption() {
		return listOption;
	}

	public List<String> getOptionName() {
		return optionName;
	}

	/**
	 * Matches on name alone, case ignored; price and options are not compared.
	 */
	public boolean isOnOrderList(EnOrder order) {
		return name.equalsIgnoreCase(order.name);
	}

	public void clearOption(String option) {
		optionName.remove(option);
	}

	public void removeOptionOnList(EnMenuItemOption option) {
		listOption.remove(option);
	}

	/** The item's price plus the prices of the chosen options. */
	public double getTotal() {
		// Every price must parse as a double or this throws NumberFormatException; e.g. "20" with
		// options "5" and "2.5" gives 27.5.
		double total = Double.parseDouble(price);
		for (EnMenuItemOption option : listOption)
			total += Double.parseDouble(option.getPrice());
		return total;
	}
}
