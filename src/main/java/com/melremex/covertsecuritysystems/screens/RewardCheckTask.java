/*
 * Refreshes vouchers in the background and tells the user the outcome with toasts, announcing the
 * check before it starts.
 */
package com.melremex.covertsecuritysystems.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

public class RewardCheckTask extends AsyncTask<Void, Void, Message> {

	final RewardCheckHelper helper;
	
	public RewardCheckTask(RewardCheckHelper helper) {
		this.helper = helper;	
	}
	
	@Override
	protected Message doInBackground(Void... params) {
		Message msg = new Message();
		// The status code from RefreshVouchers drives showRewardStatus: 1 means a new reward, 2
		// means none, and any other value is shown as an error.
		msg.what = AcVoucherList.voucherManager.RefreshVouchers();
		
		return msg;	
	}
	
	@Override
	protected void onPreExecute() {
		Toast.makeText(helper.list.getApplicationContext(), "Checking for new rewards..", Toast.LENGTH_SHORT).show();
	}
	protected void showRewardStatus(Message msg){
		if (msg.what == 1) {
			// Only a new reward changes the list, so the adapter is refreshed in this case alone.
			helper.list.voucherAdapter.notifyDataSetChanged();
			Toast.makeText(helper.list.getApplicationContext(), "You have a new reward!", Toast.LENGTH_LONG).show();
		
		}
		else if (msg.what == 2) {
			Toast.makeText(helper.list.getApplicationContext(), "No new rewards.", Toast.LENGTH_SHORT).show();
		}
		else 
			Toast.makeText(helper.list.getApplicationContext(), "Error checking for rewards - do you have internet access?", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPostExecute(Message msg) {
		showRewardStatus(msg);
	}
}
