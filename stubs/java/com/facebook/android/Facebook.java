// Stand-in for the Facebook SDK's sign-in service (com.facebook.android.Facebook), which can't be had
// here: not the SDK rebuilt, a plain stand-in with the members the app calls. It signs in at once and
// keeps posted feed entries in memory.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;
	/** The feed entries posted through this object, oldest first. */
	public final List<Bundle> feed = new ArrayList<Bundle>();
	private final String appId;
	private boolean session;

	/** Answers of the sign-in dialog. */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onError(Exception e);
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	/** Signs in at once; fails when the activity is already finishing. */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		if (activity.isFinishing()) {
			listener.onError(new IllegalStateException("The sign-in dialog needs a running activity"));
			return;
		}
		session = true;
		Bundle values = new Bundle();
		values.putString("access_token", "token-" + appId);
		listener.onComplete(values);
	}

	public boolean isSessionValid() {
		return session;
	}

	/** Reads a graph path: the signed-in user. */
	public String request(String graphPath) throws IOException {
		if (!session)
			throw new IOException("No valid session");
		// Ignores graphPath and answers one fixed user, unlike the SDK, which fetches the path it
		// is given from the Graph API.
		return "{\"id\":\"1\"}";
	}

	/** Posts an entry to the feed; it needs a session and a message. Answers the new entry's id. */
	public synchronized String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		String message = parameters.getString("message");
		if (!session || message == null || message.length() == 0)
			throw new IOException("A post needs a session and a message");
		feed.add(new Bundle(parameters));
		return "{\"id\":\"1_" + feed.size() + "\"}";
	}
}
