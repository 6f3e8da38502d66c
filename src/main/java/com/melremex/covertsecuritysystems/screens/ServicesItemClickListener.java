/*
 * Opens the item detail screen for a clicked menu item, passing the item name and the name of the
 * header that contains it. That header is found by scanning every header's items for a
 * case-insensitive name match.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnMenuHeader;
import com.melremex.covertsecuritysystems.entities.EnMenuItem;

import java.util.List;

class ServicesItemClickListener implements OnClickListener {
	final AcServices services;
	
	ServicesItemClickListener(AcServices services) {
		this.services = services;
	}
	
	@Override
	public void onClick(View v) {
		
		TextView txv = (TextView) v.findViewById(R.id.txv_header_name);
		
		//find the service name
		int max = 0;
		int runTo = 0;
		
		String serviceName = "";
		
		max = services.masterData.getListMenu().size();
		
		for (int i = 0; i < max; i++) {
			EnMenuHeader header = services.masterData.getListMenu().get(i);
			List<EnMenuItem> listMenuItem = header.getListMenuItem();
			
			runTo = listMenuItem.size();
			for (int j = 0; j < runTo; j++) {
				if (listMenuItem.get(j).getName().equalsIgnoreCase(txv.getText().toString())) {
					serviceName = header.getName();
					// This break leaves only the inner loop, so scanning goes on. If several
					// headers hold the same item name, the last one wins; with no match,
					// serviceName stays empty.
					break;
				}

			}
		}
		
		Intent intent = new Intent(services, AcItemDetail.class);
		Bundle extras = new Bundle();
		extras.putString("bundle_detail", txv.getText().toString());
		extras.putString("bundle_name", serviceName);
		intent.putExtras(extras);
		((TabGroupActivity) services.getParent()).startChildActivity("AcItemDetail", intent);
	}
}
