/*
 * One countdown tick: it decrements the shared seconds counter and toasts what remains. At exactly
 * 0 it stops the timer and shows the voucher list, so starting from 3 it toasts 2, 1, then 0 and
 * stops.
 */
package com.melremex.covertsecuritysystems.screens;

import android.widget.Toast;

class VoucherCountdownTask implements Runnable {

	final AcVoucherList list;
	
	VoucherCountdownTask(AcVoucherList list) {
		this.list = list;
	}
	
	public void run() {			
		AcVoucherList.countdownSeconds--;
		String countdownMessage = "Seconds Remaining: "+AcVoucherList.countdownSeconds;
		Toast.makeText(list.getApplicationContext(), countdownMessage, Toast.LENGTH_SHORT).show();
		if(AcVoucherList.countdownSeconds==0)
		{
			AcVoucherList.countdownTimer.stop();
			AcVoucherList.instance.showVoucherList();
		}
	}
}
