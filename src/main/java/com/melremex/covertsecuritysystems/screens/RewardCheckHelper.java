/*
 * Carries the voucher list screen for one reward check. checkForRewards starts a RewardCheckTask,
 * which uses the list's adapter and application context to report the result.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.ProgressDialog;
import android.content.Context;

class RewardCheckHelper {

	final AcVoucherList list;
	private ProgressDialog progressDialog;
	private final Context context; 
   
	public RewardCheckHelper(AcVoucherList list, Context context) {
		this.list = list;
		progressDialog = new ProgressDialog(list.getParent(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
		this.context = context;
	}

	final void checkForRewards() {
		new RewardCheckTask(this).execute(new Void[] { null });
	}
}
