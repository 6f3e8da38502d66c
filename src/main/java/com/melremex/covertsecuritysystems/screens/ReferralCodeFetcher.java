/*
 * Starts a ReferralCodeTask for the given friend screen; the task reads that screen's fields
 * through this object.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Context;

public class ReferralCodeFetcher {
	final AcRecommendFriend friend;
	private final Context context;
	
	public ReferralCodeFetcher(AcRecommendFriend friend, Context context) {
		this.friend = friend;
		this.context = context;
	}
   
	public void fetchReferralCode() {
		new ReferralCodeTask(this).execute(new Void[] { null });
	}
}
