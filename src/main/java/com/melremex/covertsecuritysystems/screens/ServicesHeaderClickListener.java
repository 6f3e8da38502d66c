/*
 * Opens the service detail screen for the clicked header, passing its displayed name as
 * bundle_name. The screen is started through the parent TabGroupActivity under the AcServiceDetail
 * key.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;

class ServicesHeaderClickListener implements OnClickListener {
	final AcServices services;
	
	ServicesHeaderClickListener(AcServices services) {
		this.services = services;
	}
	
	@Override
	public void onClick(View v) {
		TextView txv = (TextView)v.findViewById(R.id.txv_header_name);
		
		Intent i = new Intent(services, AcServiceDetail.class);
		Bundle b = new Bundle();
		b.putString("bundle_name", txv.getText().toString());
		i.putExtras(b);
		((TabGroupActivity) services.getParent()).startChildActivity("AcServiceDetail", i);
	}
}
