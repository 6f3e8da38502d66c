/*
 * Lists menu headers by name through NameRowAdapter and enables or disables each row it draws
 * according to one flag set with setMenuState.
 */
package com.melremex.covertsecuritysystems.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melremex.covertsecuritysystems.entities.EnMenuHeader;

import java.util.List;

/**
 * The menu headers; while the menu state is off, the rows take no taps.
 */
public class MenuAdapter extends NameRowAdapter<EnMenuHeader> {
	private boolean menuState = true;

	public MenuAdapter(Activity activity, List<EnMenuHeader> headers) {
		super(activity, headers);
	}

	String nameOf(EnMenuHeader header) {
		return header.getName();
	}

	public void setMenuState(boolean enabled) {
		menuState = enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Only rows drawn after setMenuState pick up the new flag, so rows already visible need a
		// redraw; a disabled row ignores taps.
		row.setEnabled(menuState);
		return row;
	}
}
