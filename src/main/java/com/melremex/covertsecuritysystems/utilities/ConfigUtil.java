/*
 * Loads the bundled settings.properties once, on first use of the class, and answers every lookup
 * from it.
 */
package com.melremex.covertsecuritysystems.utilities;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's build settings, from the settings.properties file that ships with it.
 */
public class ConfigUtil {
	static final Properties settings = new Properties();

	static {
		try {
			InputStream in = ConfigUtil.class.getResourceAsStream("/settings.properties");
			// With no resource the stream is null and load throws; the catch logs this and leaves
			// settings empty, so getString then gives "" and getBoolean false.
			settings.load(in);
			in.close();
		} catch (Exception e) {
			AppLog.error("No settings: " + e);
		}
	}

	public static boolean contains(String key) {
		return settings.containsKey(key);
	}

	public static String getString(String key) {
		return settings.getProperty(key, "");
	}

	public static boolean getBoolean(String key) {
		return Boolean.parseBoolean(settings.getProperty(key));
	}
}
