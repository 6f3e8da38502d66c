/*
 * Tab root for loyalty: on creation it starts AcCheckIn as a child activity under the key
 * LOYALTY_TAB.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;

public class LoyaltyTabGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent newActivity = new Intent(this, AcCheckIn.class);
		startChildActivity("LOYALTY_TAB", newActivity);
	}
}
