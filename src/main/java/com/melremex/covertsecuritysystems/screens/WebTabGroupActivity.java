/*
 * Tab root for the web tab: on creation it starts AcWebTab as a child activity under the key
 * WEB_TAB.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;

public class WebTabGroupActivity extends TabGroupActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        Intent newActivity = new Intent(this,AcWebTab.class);
        startChildActivity("WEB_TAB", newActivity);
    }
}
