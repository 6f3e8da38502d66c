/*
 * Finishes the map activity when the attached view is clicked.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.view.View.OnClickListener;

class MapCloseClickListener implements OnClickListener {
	final AcMapView map;
	
	MapCloseClickListener(AcMapView map){
		this.map = map;	
	}

	@Override
	public void onClick(View v) {
	   map.finish();
	}
	
}
