/*
 * Initialises Parse when the process starts, using the app id and key read from a private
 * preferences file; missing keys become empty strings.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.parse.Parse;
import com.melremex.covertsecuritysystems.utilities.AppLog;

public class SalonApplication extends Application {
	@Override
	public void onCreate() {

		// Any exception during setup is only logged, and super.onCreate still runs afterwards.
		try{
		SharedPreferences sharedPreferences = getSharedPreferences(
				"DOXIMITY_DOXIMITY_CONFIG",
				Context.MODE_PRIVATE);
		AppLog.debug("SalonApplication oncreate");

		String parse_app_id = sharedPreferences.getString("parse_app_id", "");
		String parse_app_key = sharedPreferences.getString("parse_app_key", "");

		Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
		Parse.initialize(this, parse_app_id, parse_app_key);

		
		}catch (Exception e){
			AppLog.debug(e.getMessage());
		}
		super.onCreate();
	}
}
