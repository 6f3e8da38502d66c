/*
 * Closes the search bar and restores the full menu. The input is cleared and search results are
 * dropped. A fresh MenuAdapter over the whole menu is then built with the saved menuState and the
 * header click listener, and attached to the list.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.view.View.OnClickListener;

import com.melremex.covertsecuritysystems.adapters.MenuAdapter;

class ServicesSearchCloseListener implements OnClickListener {
	final AcServices services;
	
	ServicesSearchCloseListener(AcServices services) {
		this.services = services;
	}
	
	@Override
	public void onClick(View v) {
		services.searchInput.setText("");
		services.searchLayout.setVisibility(View.GONE);
		services.clearSearchResults();
		services.menuAdapter = new MenuAdapter(services, services.masterData.getListMenu());
		services.menuAdapter.setMenuState(services.menuState);
		services.menuAdapter.setOnItemClickListener(services.headerClickListener);
		services.menuList.setAdapter(services.menuAdapter);
		services.menuList.setVisibility(View.VISIBLE);
		services.noResultLayout.setVisibility(View.GONE);
	}
}
