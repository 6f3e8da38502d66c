/*
 * Waits splashDelay seconds on its own thread, so a delay of 3 sleeps 3000 ms. It then opens the
 * tab menu and finishes the splash screen, and an interrupted sleep still proceeds.
 */
package com.melremex.covertsecuritysystems.screens;

import android.content.Intent;

class SplashDelayThread extends Thread {
	final AcSpashScreen screen;
	
	SplashDelayThread(AcSpashScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(AcSpashScreen.splashDelay * 1000L);  
		} catch (Exception e) {
			
		} 
		
		Intent intent = new Intent(screen, AcTabMenu.class);
    	screen.startActivity(intent);
		screen.finish();
	}
}
