/*
 * Finishes the voucher list screen on click and stops the shared static countdown timer if one
 * exists.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.View;
import android.view.View.OnClickListener;

class VoucherCloseListener implements OnClickListener {

	final AcVoucherList list;
	
	VoucherCloseListener(AcVoucherList list) {
		this.list = list;	
	}
	public void onClick(View v) {
		list.finish();
		if(AcVoucherList.countdownTimer!=null)
			AcVoucherList.countdownTimer.stop();
	}
}
