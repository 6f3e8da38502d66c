/*
 * Lists the service menu groups and offers a search across every item in them. onCreate and
 * onResume both load the master data and bind a MenuAdapter of headers to the list, with header
 * taps handled by a listener class. searchServices swaps in a MenuItemAdapter of matching items,
 * or hides the list and shows the no-result layout. clearSearchResults drops the search adapter.
 * Opening, typing, cancelling and item taps are handled by separate listener classes that are
 * given this activity.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.adapters.MenuAdapter;
import com.melremex.covertsecuritysystems.adapters.MenuItemAdapter;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.entities.EnMenuHeader;
import com.melremex.covertsecuritysystems.entities.EnMenuItem;
import com.melremex.covertsecuritysystems.entities.EnMenuItemOption;
import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class AcServices extends Activity {
	ListView menuList;
	PreferenceStore preferences;
	MenuAdapter menuAdapter;
	MasterDataInstance masterData;
	RelativeLayout searchLayout;

	EditText searchInput;
	LinearLayout noResultLayout;
	Button cancelSearchButton;
	private MenuItemAdapter searchAdapter;
	boolean menuState = true;

	View.OnClickListener searchCloseListener = new ServicesSearchCloseListener(this);

	View.OnClickListener itemClickListener = new ServicesItemClickListener(this);

	/**
	 * An item is kept if its name or description contains the search text, otherwise if any of its
	 * options' names does; e.g. "cam" keeps an item whose only match is an option named "Camera".
	 */
	final void searchServices(String strSearch) {
		// Uppercasing both the query and each field makes every contains check case-insensitive.
		strSearch = strSearch.toUpperCase();
		List<EnMenuItem> listSearchItem = new ArrayList<EnMenuItem>();
		int length = masterData.getListMenu().size();
		for (int j = 0; j < length; j++) {
			EnMenuHeader header = masterData.getListMenu().get(j);
			List<EnMenuItem> items = header.getListMenuItem();

			for (int i = 0; i < items.size(); i++) {
				EnMenuItem menuItem = items.get(i);
				// Matches are collected in header order, then in item order within each header.
				if (menuItem.getName().toUpperCase().contains(strSearch) || menuItem.getDescription().toUpperCase().contains(strSearch)) {
					listSearchItem.add(menuItem);
				} else {
					List<EnMenuItemOption> option = menuItem.getListItemOption();
					for (int k = 0; k < option.size(); k++) {
						EnMenuItemOption itemOption = option.get(k);
						if (itemOption.getName().toUpperCase().contains(strSearch)) {
							// Stopping at the first matching option means an item is added at most
							// once.
							listSearchItem.add(menuItem);
							break;
						}
					}
				}
			}
		}
		if (listSearchItem.size() > 0) {
			menuList.setVisibility(View.VISIBLE);
			noResultLayout.setVisibility(View.GONE);
			searchAdapter = new MenuItemAdapter(this, listSearchItem);
			searchAdapter.setOnItemClickListener(itemClickListener);
			menuList.setAdapter(searchAdapter);
		} else {
			// With no matches the list is hidden but not emptied, so the adapter it had before
			// stays attached.
			menuList.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
		}

	}

	void clearSearchResults() {
		// Leaves the list empty and its visibility unchanged; it does not put the header adapter
		// back.
		searchAdapter = null;
		menuList.setAdapter(null);
	}

	void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			// With SHOW_FORCED, toggleSoftInput opens the keyboard, and calling it while the
			// keyboard is already showing hides it.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses the search field's window token, so the field must already be attached to a window.
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

	}

	public void onBackPressed() {
		AppLog.debug("Back - acsvcs");
		super.onBackPressed();
	}

	View.OnClickListener headerClickListener = new ServicesHeaderClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_service0);
		menuList = (ListView) this.findViewById(R.id.listView_menu);
		searchLayout = (RelativeLayout) this.findViewById(R.id.layout_search);
		searchInput = (EditText) this.findViewById(R.id.txv_search_criteria);

		noResultLayout = (LinearLayout) this.findViewById(R.id.layout_search_none_result);
		cancelSearchButton = (Button) this.findViewById(R.id.btn_cancel_search);
		cancelSearchButton.setOnClickListener(searchCloseListener);
		searchInput.setOnKeyListener(new ServicesSearchKeyListener(this));
		searchLayout.setOnClickListener(new ServicesSearchOpenListener(this));

		preferences = new PreferenceStore(this);
		masterData = MasterDataLoader.load(
				preferences.getBoolean("GET_DATA_FROM_XML", false)
		);

		menuAdapter = new MenuAdapter(this, masterData.getListMenu());
		menuAdapter.setOnItemClickListener(headerClickListener);
		menuList.setAdapter(menuAdapter);

	}

	@Override
	protected void onResume() {
		// Reloading and rebinding on every resume replaces any search results that were showing
		// before the user left the screen.
		masterData = MasterDataLoader.load(
				preferences.getBoolean("GET_DATA_FROM_XML", false)
		);
		menuAdapter = new MenuAdapter(this, masterData.getListMenu());
		menuAdapter.setOnItemClickListener(headerClickListener);
		menuList.setAdapter(menuAdapter);
		super.onResume();
	}
}
