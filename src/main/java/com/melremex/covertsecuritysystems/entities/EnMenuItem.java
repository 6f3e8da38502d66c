/*
 * Builds one menu item from an item element: its texts, its choice mode and an EnMenuItemOption
 * for each option element beneath it, at any depth.
 */
package com.melremex.covertsecuritysystems.entities;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * One service of a menu header, with its price, image and options; choice="single" allows one
 * option at a time.
 */
public class EnMenuItem {
	private final String name, description, price, image;
	private final boolean singleChoice;
	private final List<EnMenuItemOption> listItemOption = new ArrayList<EnMenuItemOption>();

	EnMenuItem(Element e) {
		name = e.getAttribute("name");
		description = e.getAttribute("description");
		// Price stays text; EnOrder.getTotal parses it with Double.parseDouble, so it must be a
		// number once the item is booked.
		price = e.getAttribute("price");
		image = e.getAttribute("image");
		// Matched ignoring case, so "Single" counts too; a missing choice attribute reads as ""
		// and gives multiple choice.
		singleChoice = e.getAttribute("choice").equalsIgnoreCase("single");
		NodeList options = e.getElementsByTagName("option");
		for (int i = 0; i < options.getLength(); i++)
			listItemOption.add(new EnMenuItemOption((Element) options.item(i)));
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}

	public String getImage() {
		return image;
	}

	public boolean isSingleChoice() {
		return singleChoice;
	}

	public List<EnMenuItemOption> getListItemOption() {
		return listItemOption;
	}
}
