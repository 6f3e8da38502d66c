/*
 * Holds the share screen, the message and the response slot for one Facebook post. shareOnFacebook
 * starts a FacebookShareTask, which fills response in the background and reads it afterwards.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Context;

class FacebookShareHelper {

	final ShareOnFacebook share;
	private final Context context;
	final String message;
	String response;
	
	public FacebookShareHelper(ShareOnFacebook share, Context context, String message) {
		this.share = share;
		this.context = context;
		this.message = message;
	}

	final void shareOnFacebook() {
		new FacebookShareTask(this).execute(new Void[] { null });
	}
}
