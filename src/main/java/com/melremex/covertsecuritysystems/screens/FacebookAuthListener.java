package com.melremex.covertsecuritysystems.screens;

import android.os.Bundle;

import com.facebook.android.Facebook;

/**
 * Answers the Facebook sign-in of the share screen: posts once signed in, else tells so and closes.
 */
class FacebookAuthListener implements Facebook.DialogListener {
	final ShareOnFacebook share;

	FacebookAuthListener(ShareOnFacebook share) {
		this.share = share;
	}

	public void onComplete(Bundle values) {
		// Posts the message kept on the share screen, only once sign-in completed.
		share.publishPost(share.facebookMessage);
	}

	public void onError(Exception e) {
		share.showToast(share.context, "Facebook sign-in failed. Please try again.");
		// After an error the share screen closes, so nothing is posted.
		share.finish();
	}
}
