/*
 * Tab root for home: on creation it starts AcHome as a child activity under the key HOME_TAB.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;

public class HomeGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent newActivity = new Intent(this, AcHome.class);
		startChildActivity("HOME_TAB", newActivity);
	}
}
