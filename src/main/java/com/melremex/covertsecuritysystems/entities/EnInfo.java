/*
 * Holds the contact details and coordinates read from the master data's info element, each kept as
 * the attribute's raw text.
 */
package com.melremex.covertsecuritysystems.entities;

import org.w3c.dom.Element;

/**
 * The business's contact details and where it is.
 */
public class EnInfo {
	private final String telephone, address, email, hours, latitude, longitude;

	/**
	 * A missing attribute reads as an empty string, so no field is null; latitude and longitude
	 * stay text and are not checked to be numbers.
	 */
	EnInfo(Element e) {
		telephone = e.getAttribute("telephone");
		address = e.getAttribute("address");
		email = e.getAttribute("email");
		hours = e.getAttribute("hours");
		latitude = e.getAttribute("latitude");
		longitude = e.getAttribute("longitude");
	}

	public String getTelephone() {
		return telephone;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getHours() {
		return hours;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
