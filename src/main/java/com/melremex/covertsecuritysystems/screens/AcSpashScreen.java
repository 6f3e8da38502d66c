/*
 * Shows the splash layout, hands its image to a pre-draw listener and starts a delay thread that
 * is given this activity. Before that thread starts, any alert text in the push payload extra is
 * copied into AcTabMenu.pushMessage for the tab screen to read.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.utilities.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AcSpashScreen extends Activity {
	static long splashDelay = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_splash_screen);
		ImageView imageView = (ImageView) findViewById(R.id.imagev);
		imageView.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this, imageView));

		detectPushNotificationMessage();

		new SplashDelayThread(this).start();

	}

	private void detectPushNotificationMessage() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			// The payload arrives as a JSON string in the com.parse.Data extra, and only its alert
			// field is used; e.g. {"alert":"Hi"} sets pushMessage to "Hi".
			String data = extras.getString("com.parse.Data");
			if (data != null) {
				Log.w("detectPushNotificationMessage", "notificationData =" + data);
				Log.w("detectPushNotificationMessage", "notificationData =" + data);
				try {
					JSONObject json = new JSONObject(data);
					if (json.has("alert")) {
						AcTabMenu.pushMessage = json.getString("alert");
					} else {
						AppLog.log("Could not extract alert " + data);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					AppLog.log("Error deserialise " + e);
				}
			}
		}
	}
}
