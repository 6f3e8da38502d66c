/*
 * Finishes the service detail activity when the attached view is clicked.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.view.View.OnClickListener;

class ServiceDetailCloseListener implements OnClickListener {
	final AcServiceDetail detail;
	
	ServiceDetailCloseListener(AcServiceDetail detail){
		this.detail = detail;	
	}

	@Override
	public void onClick(View v) {
	   detail.finish();
	}
	
}
