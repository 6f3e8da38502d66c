/*
 * Writes messages to the platform log under one fixed tag at debug, info, verbose or error level;
 * logDebug and logInfo just call debug and info.
 */
package com.melremex.covertsecuritysystems.utilities;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class AppLog {
	private static final String TAG = "SalonApp";

	public static void debug(String message) {
		// String.valueOf turns a null message into "null".
		Log.d(TAG, String.valueOf(message));
	}

	public static void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void log(String message) {
		Log.v(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void logDebug(String message) {
		debug(message);
	}

	public static void logInfo(String message) {
		info(message);
	}
}
