/*
 * Holds one menu element's name and an EnMenuItem for each item element beneath it.
 */
package com.melremex.covertsecuritysystems.entities;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of services on the menu, such as "Hair", and its items.
 */
public class EnMenuHeader {
	private String name = "";
	private final List<EnMenuItem> listMenuItem = new ArrayList<EnMenuItem>();

	/**
	 * Gives an empty name and no items.
	 */
	public EnMenuHeader() {
	}

	EnMenuHeader(Element e) {
		name = e.getAttribute("name");
		// getElementsByTagName searches all descendants in document order, so items nested at any
		// depth are collected, not just direct children.
		NodeList items = e.getElementsByTagName("item");
		for (int i = 0; i < items.getLength(); i++)
			listMenuItem.add(new EnMenuItem((Element) items.item(i)));
	}

	public String getName() {
		return name;
	}

	public List<EnMenuItem> getListMenuItem() {
		return listMenuItem;
	}
}
