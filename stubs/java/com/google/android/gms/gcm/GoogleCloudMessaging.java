// Stand-in for Google Play services (com.google.android.gms), not the real library: only what the app calls.
// No device service behind it: register hands out a new random registration id.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	public static GoogleCloudMessaging getInstance(Context context) {
		// A new object on each call, unlike the library, which hands back one shared instance.
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
