package com.melremex.covertsecuritysystems.adapters;

import android.app.Activity;

import com.melremex.covertsecuritysystems.entities.EnMenuItem;

import java.util.List;

/**
 * The items of a menu header, or the items a search found.
 */
public class MenuItemAdapter extends NameRowAdapter<EnMenuItem> {
	/**
	 * items may be a header's own list or a search result; each row shows an item's name.
	 */
	public MenuItemAdapter(Activity activity, List<EnMenuItem> items) {
		super(activity, items);
	}

	String nameOf(EnMenuItem item) {
		return item.getName();
	}
}
