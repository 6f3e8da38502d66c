/*
 * Starts the app as a user would and prints, for reading rather than checking, the visible tab
 * labels and home buttons. When a location dialog is showing, its entries are printed too. Only
 * views reported VISIBLE are included. texts gathers the text of every TextView under a view,
 * depth first, each followed by a space, and the caller trims the end. A footer holding an icon
 * and one label therefore prints as that label in brackets.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** README's start command: starts the app in its host and prints what the user then sees. */
public class StartApp extends AppTest {
	@Test
	public void printWhatTheUserSees() {
		// Uses the same three-unit splash delay that LaunchTest times.
		AcSpashScreen.splashDelay = 3;
		start();
		AcHome home = screen();
		StringBuilder out = new StringBuilder("\nTabs:");
		for (int id : LaunchTest.FOOTERS)
			if (menu.findViewById(id).getVisibility() == View.VISIBLE)
				out.append(" [").append(texts(menu.findViewById(id)).trim()).append(']');
		out.append("\nHome buttons:");
		for (int id : new int[] { R.id.layout_scanner, R.id.layout_call, R.id.layout_info, R.id.layout_recommend })
			if (home.findViewById(id).getVisibility() == View.VISIBLE)
				out.append(" [").append(texts(home.findViewById(id)).trim()).append(']');
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may be missing, closed or of another kind, so it is read only when it
		// holds the location list.
		if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.listview_location) != null) {
			ListView list = dialog.findViewById(R.id.listview_location);
			out.append("\nLocation dialog:");
			for (int i = 0; i < list.getCount(); i++)
				out.append(" [").append(texts(list.getAdapter().getView(i, null, list)).trim()).append(']');
		}
		System.out.println(out.append('\n'));
	}

	static String texts(View view) {
		// Subclasses such as Button also stop here, so their children are never searched.
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String all = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all += texts(((ViewGroup) view).getChildAt(i));
		return all;
	}
}
