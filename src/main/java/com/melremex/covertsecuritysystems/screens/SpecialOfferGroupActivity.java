/*
 * Tab root for special offers: on creation it starts AcSpecialOffer as a child activity under the
 * key SPECIALTY_OFFER_TAB.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;

public class SpecialOfferGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent newActivity = new Intent(this, AcSpecialOffer.class);
		startChildActivity("SPECIALTY_OFFER_TAB", newActivity);
	}
}
