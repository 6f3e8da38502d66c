/*
 * Opens the search bar on click, focusing the search input before showing its layout and raising
 * the keyboard.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.view.View.OnClickListener;

class ServicesSearchOpenListener implements OnClickListener {
	final AcServices services;
	
	ServicesSearchOpenListener(AcServices services) {
		this.services = services;
	}
	
	@Override
	public void onClick(View v) {
		services.searchInput.requestFocus();
		services.searchLayout.setVisibility(View.VISIBLE);
		services.showKeyboard();
	}
}
