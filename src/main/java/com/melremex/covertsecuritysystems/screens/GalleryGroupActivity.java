/*
 * Tab root for the gallery: on creation it starts AcGallery as a child activity under the key
 * GALLERY_TAB.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;

public class GalleryGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent newActivity = new Intent(this, AcGallery.class);
		startChildActivity("GALLERY_TAB", newActivity);
	}
}
