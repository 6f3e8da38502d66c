/*
 * Opens the item detail screen for the clicked row inside the current tab group. The row's
 * displayed name goes in as bundle_detail and the detail screen's own bundleName as bundle_name.
 * The child is started through the parent cast to TabGroupActivity under the AcItemDetail key.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;

class ServiceDetailItemClickListener implements OnClickListener {
	final AcServiceDetail detail;
	
	ServiceDetailItemClickListener(AcServiceDetail detail){
		this.detail = detail;	
	}
	
	@Override
	public void onClick(View v) {
		TextView txv = (TextView) v.findViewById(R.id.txv_header_name);
       	
       	Intent intent = new Intent(detail, AcItemDetail.class);
		Bundle extras = new Bundle();
		extras.putString("bundle_detail", txv.getText().toString());
		extras.putString("bundle_name", detail.bundleName);
		intent.putExtras(extras);
		((TabGroupActivity) detail.getParent()).startChildActivity("AcItemDetail", intent);
	}
	
}
