/*
 * Starts redeeming the voucher chosen when this dialog listener was built, by passing it to the
 * list screen's startRedemption.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.DialogInterface;

import com.melremex.covertsecuritysystems.entities.EnVoucher;

class VoucherRedeemListener implements DialogInterface.OnClickListener {

	final AcVoucherList list;
	final EnVoucher voucher;
	
	VoucherRedeemListener(AcVoucherList list, EnVoucher voucher) {
		this.list = list;
		this.voucher = voucher; 
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.startRedemption(voucher);
	}
	
}
