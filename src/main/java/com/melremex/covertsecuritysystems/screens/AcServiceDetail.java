/*
 * Shows the items of one service menu group, picked by the bundle_name extra, in a list with a
 * back button. onCreate loads the master data, finds the menu header whose trimmed name matches
 * that extra ignoring case, and passes its items to a MenuItemAdapter wired to the item click
 * listener. With no extras an empty EnMenuHeader is used instead.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.adapters.MenuItemAdapter;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.entities.EnMenuHeader;
import com.melremex.covertsecuritysystems.entities.MasterDataInstance;

public class AcServiceDetail extends Activity {
	Activity parentActivity;
	private EnMenuHeader menuHeader = null;
	String bundleName = "";
	MasterDataInstance masterData;
	PreferenceStore preferences;
	private ListView menuList;
	private TextView headerText;
	private ImageView backButton;

	/**
	 * Both listeners are given this activity so they can act on the screen that owns them.
	 */
	View.OnClickListener backClickListener = new ServiceDetailCloseListener(this);

	View.OnClickListener itemClickListener = new ServiceDetailItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_detail_layout);
		parentActivity = this.getParent();
		// Preferences are built from the parent activity, so this screen expects to be hosted
		// inside another activity.
		preferences = new PreferenceStore(parentActivity);
		masterData = MasterDataLoader.load(
				preferences.getBoolean("GET_DATA_FROM_XML", false)
		);
		menuList = (ListView) this.findViewById(R.id.listView_menu);
		headerText = (TextView) this.findViewById(R.id.txv_header);
		backButton = (ImageView) this.findViewById(R.id.btn_back);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			bundleName = extras.getString("bundle_name");
			int length = masterData.getListMenu().size();
			// Linear scan where the first match wins; e.g. the extra "alarms" matches a header
			// named " Alarms " after trimming.
			for (int i = 0; i < length; i++) {
				EnMenuHeader menuH = masterData.getListMenu().get(i);
				if (menuH.getName().trim().equalsIgnoreCase(bundleName)) {
					this.menuHeader = menuH;
					break;
				}
			}

		} else {
			menuHeader = new EnMenuHeader();
		}
		backButton.setOnClickListener(backClickListener);
		headerText.setText(this.menuHeader.getName());
		// The adapter shows the chosen header's items, and taps on them go to itemClickListener.
		MenuItemAdapter adapter = new MenuItemAdapter(this, menuHeader.getListMenuItem());
		adapter.setOnItemClickListener(itemClickListener);
		menuList.setAdapter(adapter);
	}

}
