/*
 * Handles the referral dialog's skip button: it records ref_entered as "-1" and still requests a
 * referral code, leaving referredBy as it is.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.DialogInterface;

class ReferralSkipListener implements DialogInterface.OnClickListener {
	final AcRecommendFriend friend;
	
	ReferralSkipListener(AcRecommendFriend friend) {
		this.friend = friend;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		friend.preferences.putString("ref_entered", "-1");
		ReferralCodeFetcher fetcher = new ReferralCodeFetcher(friend,friend.context);
		fetcher.fetchReferralCode();
	}
}
