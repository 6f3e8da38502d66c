package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab's stack of screens: each child is shown inside the tab, and finishing a child (Back)
 * shows the one before it; finishing the first leaves the tab.
 */
public class TabGroupActivity extends ActivityGroup {
	/**
	 * Ids in order last shown, each at most once; the last is the child on screen.
	 */
	private final ArrayList<String> childIds = new ArrayList<String>();

	public void startChildActivity(String id, Intent intent) {
		// CLEAR_TOP makes a started id come up as a new activity rather than the one kept for it.
		Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// With no window nothing shows and the list is left as it was.
		if (window != null) {
			// Removing first moves a restarted id to the top instead of listing it twice.
			childIds.remove(id);
			childIds.add(id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = childIds.size() - 1;
		// With one child or none, the tab itself finishes.
		if (index < 1) {
			finish();
			return;
		}
		// The top child is destroyed and dropped before the one under it is shown again.
		manager.destroyActivity(childIds.remove(index), true);
		String previousId = childIds.get(index - 1);
		// With no flags and the same intent, the earlier child comes back with its state instead
		// of being recreated.
		Window window = manager.startActivity(previousId, manager.getActivity(previousId).getIntent().setFlags(0));
		setContentView(window.getDecorView());
	}

	@Override
	public void onBackPressed() {
		// Back goes to the top child, whose finish reaches finishFromChild; with no child the
		// group handles it.
		if (childIds.isEmpty())
			super.onBackPressed();
		else
			getLocalActivityManager().getActivity(childIds.get(childIds.size() - 1)).onBackPressed();
	}
}
