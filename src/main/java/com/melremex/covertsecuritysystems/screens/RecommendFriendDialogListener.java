/*
 * Handles the referral dialog's confirm button. A non-empty entry is stored, trimmed, as the
 * friend screen's referredBy; the referral progress view is hidden and a referral code request
 * starts.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class RecommendFriendDialogListener implements DialogInterface.OnClickListener {
	final AcRecommendFriend friend;
	final EditText text;
	
	RecommendFriendDialogListener(AcRecommendFriend friend, EditText text) {
		this.friend = friend;
		this.text = text;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		String value = text.getText().toString(); 
		// Whitespace-only input passes this check but trims to empty, so ReferralCodeTask then
		// sends no referrer.
		if(value != null && value.length()>0 ){                     			
			friend.referredBy = value.trim(); // grab the string
			friend.referralProgress.setVisibility(View.GONE);
			//GET REFERRAL CODE TASK
			ReferralCodeFetcher fetcher = new ReferralCodeFetcher(friend, friend.context);
			fetcher.fetchReferralCode();	
		}
		
	}
}
