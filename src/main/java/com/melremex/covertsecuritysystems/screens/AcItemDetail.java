/*
 * Looks up the menu item named by the bundle_name and bundle_detail extras in the applicable
 * master data, shows its text, image and options, and fills a fresh EnOrder with its name and
 * price. The options are the master data's own objects, so their ticks persist between screens,
 * and onCreate clears them first. addToBookings appends that order to the shared EnOrderList and
 * closes the screen.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnMenuHeader;
import com.melremex.covertsecuritysystems.entities.EnMenuItem;
import com.melremex.covertsecuritysystems.entities.EnMenuItemOption;
import com.melremex.covertsecuritysystems.entities.EnOrder;
import com.melremex.covertsecuritysystems.entities.EnOrderList;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;

import java.util.List;

/**
 * One menu item with its image and options; the chosen options can be added to the bookings.
 */
public class AcItemDetail extends Activity {
	List<EnMenuItemOption> optionList;
	ArrayAdapter<EnMenuItemOption> optionAdapter;
	boolean singleChoice;
	/**
	 * A new order for each screen, so each visit books a separate order.
	 */
	final EnOrder selection = new EnOrder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_item_detail);
		Bundle extras = getIntent().getExtras();
		EnMenuItem item = null;
		// The extras must match a header and one of its items, ignoring case; with several matches
		// the last one wins, and with none item stays null.
		for (EnMenuHeader header : MasterDataLoader.load(new PreferenceStore(this).getBoolean("GET_DATA_FROM_XML", false)).getListMenu())
			if (header.getName().equalsIgnoreCase(extras.getString("bundle_name")))
				for (EnMenuItem menuItem : header.getListMenuItem())
					if (menuItem.getName().equalsIgnoreCase(extras.getString("bundle_detail")))
						item = menuItem;
		selection.setName(item.getName());
		selection.setPrice(item.getPrice());
		singleChoice = item.isSingleChoice();
		optionList = item.getListItemOption();
		// An empty name matches only options without a name attribute, so every other option is
		// unchecked and the screen opens with none ticked.
		onlyOneOption("");
		((TextView) findViewById(R.id.txv_item_name)).setText(item.getName());
		((TextView) findViewById(R.id.txv_item_description)).setText(item.getDescription());
		((TextView) findViewById(R.id.txv_item_price)).setText(item.getPrice());
		new ItemImageLoadTask(this, (ImageView) findViewById(R.id.img_item)).execute(item.getImage());
		final View.OnClickListener optionClickListener = new ItemDetailOptionClickListener(this);
		optionAdapter = new ArrayAdapter<EnMenuItemOption>(this, R.layout.option_row, R.id.txv_option_name, optionList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				EnMenuItemOption option = getItem(position);
				((TextView) row.findViewById(R.id.txv_option_name)).setText(option.getName());
				((TextView) row.findViewById(R.id.txv_option_price)).setText(option.getPrice());
				// INVISIBLE rather than GONE keeps the check mark's space, so row text does not
				// shift when it toggles.
				row.findViewById(R.id.img_check).setVisibility(option.isChecked() ? View.VISIBLE : View.INVISIBLE);
				row.setOnClickListener(optionClickListener);
				return row;
			}
		};
		((ListView) findViewById(R.id.listView_option)).setAdapter(optionAdapter);
	}

	/**
	 * Returns the first option whose name matches ignoring case, or null.
	 */
	EnMenuItemOption findOption(String name) {
		for (EnMenuItemOption option : optionList)
			if (option.getName().equalsIgnoreCase(name))
				return option;
		return null;
	}

	/** Unchecks every option but the named one. */
	void onlyOneOption(String name) {
		// The named option keeps its current state; it is not ticked here.
		for (EnMenuItemOption option : optionList)
			if (!option.getName().equalsIgnoreCase(name))
				option.setChecked(false);
	}

	public void addToBookings(View v) {
		// The order object itself goes into the shared list, so later changes to selection also
		// show in the bookings.
		EnOrderList.instance.getListOrder().add(selection);
		Toast.makeText(this, selection.getName() + " added to your bookings", Toast.LENGTH_SHORT).show();
		finish();
	}
}
