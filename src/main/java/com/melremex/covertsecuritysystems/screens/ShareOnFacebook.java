/*
 * Shows a share dialog with a message passed in the launching intent and posts it to Facebook on
 * request. share first authorizes through FacebookAuthListener when no session is valid, and
 * otherwise publishes at once through FacebookShareHelper. doNotShare just closes the screen. Both
 * buttons are disabled after a share press, so it cannot be sent twice from this screen.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.melremex.covertsecuritysystems.R;

public class ShareOnFacebook extends Activity {
	String appName;
	String imageLink;
	String shareName;

	String facebookMessage;

	Facebook facebook;
	private Button shareButton;
	private Button notShareButton;
	Context context;
	/**
	 * Permission asked for during the forced-dialog authorization.
	 */
	private static final String[] permissions = new String[] { "publish_stream" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		context = this;
		// Must come before setContentView, as Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.facebook_dialog);
		shareButton = (Button) findViewById(R.id.FacebookShareButton);
		notShareButton = (Button) findViewById(R.id.FacebookShareNotButton);
		String fbMessage = getIntent().getStringExtra("facebookMessage");
		String imgLink = getIntent().getStringExtra("imageLink");
		String name = getIntent().getStringExtra("name");
		// Missing extras fall back: the message to a fixed test text, the image link and name to
		// empty strings; appName gets no default and may stay null.
		fbMessage = (fbMessage == null) ? "Test wall post" : fbMessage;
		imgLink = (imgLink == null) ? "" : imgLink;
		name = (name == null) ? "" : name;

		appName = getIntent().getStringExtra("appname");
		facebookMessage = fbMessage;
		imageLink = imgLink;
		shareName = name;
		TextView t = (TextView) findViewById(R.id.message);
		t.setText(facebookMessage);
	}

	final void showToast(Context c, String s) {
		Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
	}

	public void authorizeFacebook() {
		facebook.authorize(this, permissions, Facebook.FORCE_DIALOG_AUTH,
				new FacebookAuthListener(this));
	}

	public void publishPost(String facebookMessage) {
		new FacebookShareHelper(this, context, facebookMessage)
				.shareOnFacebook();
	}

	/**
	 * Takes a View so it can serve as a click handler, like share.
	 */
	public void doNotShare(View v) {
		finish();
	}

	public void share(View v) {
		if (!this.facebook.isSessionValid()) {
			authorizeFacebook();
		} else {
			publishPost(facebookMessage);
		}
		shareButton.setEnabled(false);
		notShareButton.setEnabled(false);
	}
}
