/*
 * Reads the raw resource named master_data, found by name through AcHome.getRawResourceId, into
 * one string and hands it to the shared MasterDataInstance.
 */
package com.melremex.covertsecuritysystems.loaders;

import android.content.Context;

import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.screens.AcHome;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Fills MasterDataInstance from the master data XML that ships with the app (res/raw/master_data).
 */
public class MasterDataFetcher {
	public void load(Context context) {
		InputStream in = context.getResources().openRawResource(AcHome.getRawResourceId("master_data", context));
		try {
			// The \A delimiter makes next return the whole stream; an empty resource makes next
			// throw, and that, like bad XML, ends as an IllegalStateException.
			MasterDataInstance.getMasterDataInstance().read(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("The shipped master data cannot be read", e);
		}
	}
}
