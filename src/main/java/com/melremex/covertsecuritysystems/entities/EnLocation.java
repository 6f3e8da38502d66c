package com.melremex.covertsecuritysystems.entities;

import org.w3c.dom.Element;

/**
 * One of the business's locations; its mappid is the app id the backend keeps its data under.
 */
public class EnLocation {
	private final String name, mappid;

	/**
	 * A missing name or mappid reads as an empty string.
	 */
	EnLocation(Element e) {
		name = e.getAttribute("name");
		mappid = e.getAttribute("mappid");
	}

	public String getName() {
		return name;
	}

	public String getMappid() {
		return mappid;
	}
}
