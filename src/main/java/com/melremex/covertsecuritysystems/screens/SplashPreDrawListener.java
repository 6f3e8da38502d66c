/*
 * Copies the splash image's measured size into AcTabMenu's static imageHeight and imageWidth just
 * before each draw. It returns true so drawing goes ahead.
 */
package com.melremex.covertsecuritysystems.screens;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final AcSpashScreen screen;
	final ImageView view;
	
	SplashPreDrawListener(AcSpashScreen screen, ImageView view) {
		this.screen = screen;
		this.view = view;
	}
	
	@Override
	public boolean onPreDraw() {
        AcTabMenu.imageHeight = view.getMeasuredHeight();
        AcTabMenu.imageWidth = view.getMeasuredWidth();
        return true;
	}
}
