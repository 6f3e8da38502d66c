/*
 * Shows the app name and the info element's address, telephone, email and hours, one per line,
 * above a list of locations. The map button opens AcMapView inside the parent TabGroupActivity.
 * Any other tap comes from a location row, whose text is stored as the chosen location before the
 * screen closes.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.adapters.LocationListAdapter;
import com.melremex.covertsecuritysystems.entities.EnInfo;
import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;

/**
 * The business info, a choice of location (home applies it on its next resume) and the way to the map.
 */
public class AcInfo extends Activity implements View.OnClickListener {
	PreferenceStore prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_info);
		prefs = new PreferenceStore(this);
		MasterDataInstance masterData = MasterDataLoader.load(prefs.getBoolean("GET_DATA_FROM_XML", false));
		EnInfo info = masterData.getObjInfo();
		((TextView) findViewById(R.id.txv_info)).setText(masterData.getAppName() + "\n" + info.getAddress() + "\n"
				+ info.getTelephone() + "\n" + info.getEmail() + "\n" + info.getHours());
		LocationListAdapter adapter = new LocationListAdapter(this, masterData.getListMultiLocations());
		// This activity handles both the rows and the map button, so onClick tells them apart by
		// view id.
		adapter.setItemClickListener(this);
		((ListView) findViewById(R.id.listview_location)).setAdapter(adapter);
		findViewById(R.id.btn_map).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// getParent is cast to TabGroupActivity, so the map only opens when this screen runs
		// inside one. For a row, the stored value is its visible text, the location name, not its
		// mappid.
		if (v.getId() == R.id.btn_map) {
			((TabGroupActivity) getParent()).startChildActivity("AcMapView", new Intent(this, AcMapView.class));
		} else {
			// A tapped location row: home loads it when it shows again.
			prefs.putString("CHOOSED_LOCATION_FROM_INFO", ((TextView) v).getText().toString());
			finish();
		}
	}
}
