package com.melremex.covertsecuritysystems.entities;

import org.w3c.dom.Element;

/**
 * One choice of a menu item (a size, an extra), with its price and whether the user ticked it.
 */
public class EnMenuItemOption {
	private final String name;
	private final String price;
	/**
	 * Starts unticked; these objects belong to the shared master data, so a tick stays until
	 * something clears it.
	 */
	private boolean checked;

	EnMenuItemOption(Element e) {
		name = e.getAttribute("name");
		price = e.getAttribute("price");
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
