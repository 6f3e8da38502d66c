/*
 * Keeps this instance's open vouchers in memory and in the OPEN_VOUCHERS preference as
 * "code|title" lines, and every code ever received in SEEN_VOUCHERS. RefreshVouchers replaces the
 * open list with the backend's, dropping vouchers seen before but no longer open here.
 * CloseVoucher removes one voucher locally and reports it to the backend in the background.
 */
package com.melremex.covertsecuritysystems.utilities;

import android.content.Context;
import android.net.Uri;

import com.melremex.covertsecuritysystems.entities.EnVoucher;
import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This instance's open vouchers, kept in preferences as the backend's "code|title" lines.
 */
public class VoucherManager {
	private final PreferenceStore preferences;
	private List<EnVoucher> openVouchers;

	public VoucherManager(PreferenceStore preferences) {
		this.preferences = preferences;
		openVouchers = parse(preferences.getString("OPEN_VOUCHERS", ""));
	}

	/**
	 * Missing ids give empty query values; callers append further parameters with &.
	 */
	public static String url(PreferenceStore preferences, String name) {
		return "http://api.app-backend.example/" + name + ".aspx?appid=" + preferences.getString("APP_ID", "")
				+ "&instanceid=" + preferences.getString("INSTANCE_ID", "");
	}

	/** Sends a GET off the main thread; the reply is not needed. */
	public static void send(final String url) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpFetcher.fetch(url);
				} catch (IOException e) {
					AppLog.error("Not sent: " + url + " " + e);
				}
			}
		}).start();
	}

	private static List<EnVoucher> parse(String lines) {
		List<EnVoucher> vouchers = new ArrayList<EnVoucher>();
		for (String line : lines.split("\n"))
			if (line.length() > 0) {
				EnVoucher voucher = new EnVoucher();
				// Splits at the first '|': "A1|Free cut" gives code A1 and title "Free cut", and a
				// title may hold more '|'. A reply line with no '|' makes this throw.
				voucher.voucher_code = line.substring(0, line.indexOf('|'));
				voucher.title = line.substring(line.indexOf('|') + 1);
				vouchers.add(voucher);
			}
		return vouchers;
	}

	private static String format(List<EnVoucher> vouchers) {
		StringBuilder lines = new StringBuilder();
		for (EnVoucher voucher : vouchers)
			lines.append(voucher.voucher_code).append('|').append(voucher.title).append('\n');
		return lines.toString();
	}

	public List<EnVoucher> GetOpenVouchers() {
		return openVouchers;
	}

	public void CloseVoucher(EnVoucher voucher, Context context) {
		openVouchers.remove(voucher);
		// Storing the shortened list makes a later start, and RefreshVouchers, treat this voucher
		// as closed.
		preferences.putString("OPEN_VOUCHERS", format(openVouchers));
		send(url(preferences, "closevoucher") + "&code=" + Uri.encode(voucher.voucher_code));
	}

	/**
	 * Takes the backend's open vouchers, less those closed here; runs off the main thread.
	 * Returns 1 when one of them was not seen before, 2 when none is new, -1 on an error.
	 */
	public int RefreshVouchers() {
		try {
			List<EnVoucher> vouchers = parse(HttpFetcher.fetch(url(preferences, "vouchers")));
			String seen = preferences.getString("SEEN_VOUCHERS", "");
			// Prefixing "\n" makes every open code appear as "\ncode|", the same shape as each
			// key, so code A1 cannot match inside XA12.
			String open = "\n" + format(openVouchers);
			int result = 2;
			for (Iterator<EnVoucher> it = vouchers.iterator(); it.hasNext();) {
				String key = "\n" + it.next().voucher_code + "|";
				// An unseen code is remembered and kept open, and a seen code still open is kept.
				// A seen code no longer open, closed here, is dropped. For example, reply A1, B2
				// with seen "\nA1|" and A1 closed gives open [B2] and result 1.
				if (!seen.contains(key)) {
					seen += key;
					result = 1;
				} else if (!open.contains(key))
					it.remove();
			}
			preferences.putString("SEEN_VOUCHERS", seen);
			preferences.putString("OPEN_VOUCHERS", format(vouchers));
			openVouchers = vouchers;
			return result;
		} catch (Exception e) {
			AppLog.error("Vouchers not refreshed: " + e);
			return -1;
		}
	}
}
