/*
 * Runs a service search when Enter or the search key is pressed in the search input.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class ServicesSearchKeyListener implements OnKeyListener {
	final AcServices services;
	
	ServicesSearchKeyListener(AcServices services) {
		this.services = services;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		// Acting only on ACTION_DOWN runs the search once per press. Returning true consumes the
		// key, while other keys return false so typing still reaches the input.
		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_DOWN) {//Submit search
			services.clearSearchResults();
			String strSearch = services.searchInput.getText().toString().trim();
			services.searchServices(strSearch);
			return true;
		}
		
		return false;
	}
}
