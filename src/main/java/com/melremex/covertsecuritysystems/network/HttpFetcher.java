/*
 * Sends one GET request and returns the whole response body decoded as UTF-8.
 */
package com.melremex.covertsecuritysystems.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Plain HTTP GET of a URL; the body comes back as a String.
 */
public class HttpFetcher {
	public static String fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each wait at most 15 seconds before throwing a
		// SocketTimeoutException, which is an IOException.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		InputStream in = connection.getInputStream();
		try {
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			// An empty body has no token, so "" is returned instead of next throwing.
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			in.close();
			connection.disconnect();
		}
	}
}
