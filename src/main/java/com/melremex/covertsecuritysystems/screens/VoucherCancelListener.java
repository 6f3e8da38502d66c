/*
 * Cancels the voucher dialog when its button is pressed; the stored list is not used.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.DialogInterface;

class VoucherCancelListener implements DialogInterface.OnClickListener {

	final AcVoucherList list;
	
	VoucherCancelListener(AcVoucherList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
