package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.widget.TextView;

/**
 * Makes the tapped location the chosen one, closes the location dialog and loads that location's data.
 */
class LocationItemClickListener implements View.OnClickListener {
	final AcHome home;

	LocationItemClickListener(AcHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		// The row is taken as a TextView, whose text is the location name; it is stored so it
		// outlives the app.
		home.selectedLocation = ((TextView) v).getText().toString();
		home.prefs.putString("CHOOSED_LOCATION", home.selectedLocation);
		home.locationDialog.dismiss();
		// The chosen location's data applies whatever its version.
		new LocationUpdateTask(home, home.parentActivity).update();
	}
}
