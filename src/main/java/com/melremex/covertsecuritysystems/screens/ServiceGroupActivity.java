/*
 * Tab root for services: on creation it starts AcServices as a child activity under the key
 * SERVICE_TAB.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;
import android.os.Bundle;

public class ServiceGroupActivity extends TabGroupActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        Intent newActivity = new Intent(this,AcServices.class);
        startChildActivity("SERVICE_TAB", newActivity);
    }
}
