/*
 * Shows the business's address and coordinates from the master data, loaded with the stored
 * GET_DATA_FROM_XML flag, and closes through a listener that holds this activity.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnInfo;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;

/**
 * Shows where the business is: its address and coordinates.
 */
public class AcMapView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_map_view);
		// The flag is false when it was never stored. The text puts the address first and the
		// coordinates on a second line, for example the address, then "Latitude 51.5072, longitude
		// …".
		EnInfo info = MasterDataLoader.load(new PreferenceStore(this).getBoolean("GET_DATA_FROM_XML", false)).getObjInfo();
		((TextView) findViewById(R.id.txv_map)).setText(info.getAddress() + "\nLatitude " + info.getLatitude()
				+ ", longitude " + info.getLongitude());
		findViewById(R.id.btn_close).setOnClickListener(new MapCloseClickListener(this));
	}
}
