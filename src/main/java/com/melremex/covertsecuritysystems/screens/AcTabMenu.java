/*
 * Hosts the app's main screen as a TabHost with seven tabs, each backed by a group activity, plus
 * a footer of seven labels and icons that switch tabs. onCreate saves any push payload and fills
 * the footer array. It then wires every footer layout and icon to onClick, adds the tabs in a
 * fixed order and makes sure preferences hold an instance id. onClick maps each footer view to one
 * index that feeds both highlightFooterTab and tabHost.setCurrentTab, so footer indices and tab
 * insertion order must stay aligned. Static fields expose the host, the activity and several
 * footer views to other classes.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.utilities.AppLog;

import java.util.UUID;

public class AcTabMenu extends TabActivity implements View.OnClickListener {
	/**
	 * Static handles let other classes switch tabs or reach this activity; they are assigned in
	 * onCreate and stay null until it has run.
	 */
	public static TabHost tabHost;
	public static Context activityContext;
	public static Activity activity;
	public static LinearLayout bookingTab, galleryTab, webTab,
			qrTab;
	public static TextView webLabel, offersLabel, bookingLabel,
			menuLabel;
	public static int imageWidth, imageHeight;
	/**
	 * Raw push payload from the launch intent's com.parse.Data extra; being static, it keeps its
	 * earlier value when a launch carries no such extra.
	 */
	public static String pushMessage;
	/**
	 * Footer labels indexed as in the table below; filled in onCreate, so highlightFooterTab must
	 * not run before it.
	 */
	private static TextView[] footerTabs = new TextView[7];

	
	/*
	 * 	INDEX  |    Tab
	 * ----------------------
	 * 	  0 	|   HOME TAB 
	 * ----------------------
	 * 	  1 	|   SERVICE TAB 
	 * ----------------------
	 * 	  2 	|   Special Offer TAB 
	 * ----------------------
	 * 	  3 	|   Booking TAB 
	 * ----------------------
	 * 	  4 	|   Gallery TAB 
	 * ----------------------
	 * 	  5    |   Webtab TAB 
	 * ----------------------
	 * 	  6 	|   Loyalty Redemption TAB 
	 * ----------------------		 
	 * */ 
	public static void highlightFooterTab(int tab) {
		// Clears every label, then whitens only the matching index; e.g. tab 4 leaves 0–3 and 5–6
		// transparent, and an index outside 0–6 leaves all seven transparent.
		for (int i = 0; i < footerTabs.length; i++) {
			footerTabs[i].setBackgroundColor(Color.TRANSPARENT);
			if (i == tab)
				footerTabs[i].setBackgroundColor(Color.WHITE);
		}
	}

	
	/**
	 * Builds a 32-character id: the UUID's 36-character text loses its four hyphens and is
	 * upper-cased, leaving digits and capital hex letters.
	 */
	public String generateInstanceId() {
		UUID uuid = UUID.randomUUID();
		String myRandom = uuid.toString();
		myRandom = myRandom.replaceAll("[-]", "");
		AppLog.info("Random UUID String = " + myRandom.toUpperCase());
		return myRandom.toUpperCase();
	}

	@Override
	public void onBackPressed() {
		AppLog.info("Back - TABVIEW");
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each footer section has a layout and an icon button mapped to the same tab; gallery is
		// index 4 and bookings 3, matching the order the tabs are added in onCreate.
		case R.id.layout_home:
		case R.id.btn_home_icon:
			highlightFooterTab(0);
			tabHost.setCurrentTab(0);
			break;
		case R.id.layout_services:
		case R.id.btn_services_icon:
			highlightFooterTab(1);
			tabHost.setCurrentTab(1);
			break;
		case R.id.layout_special_offer:
		case R.id.btn_special_icon:
			highlightFooterTab(2);
			tabHost.setCurrentTab(2);
			break;
		case R.id.layout_gallery:
		case R.id.btn_gallery_icon:
			highlightFooterTab(4);
			tabHost.setCurrentTab(4);
			break;
		case R.id.layout_bookings:
		case R.id.btn_booking_icon:
			highlightFooterTab(3);
			tabHost.setCurrentTab(3);
			break;
		case R.id.layout_webtab:
		case R.id.btn_webtab_icon:
			highlightFooterTab(5);
			tabHost.setCurrentTab(5);
			break;
		case R.id.layout_loyalty:
		case R.id.btn_loyalty_icon:
			highlightFooterTab(6);
			tabHost.setCurrentTab(6);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		 // Keep the push notification payload, if any
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String data = extras.getString("com.parse.Data");
			if (data != null) {
				Log.w("detectPushNotificationMessage", "notificationData ="
						+ data);
				AcTabMenu.pushMessage = data;
			}
		}
		setContentView(R.layout.ac_tab_menu);
		AcTabMenu.activityContext = this;
		AcTabMenu.activity = this;

		// The order here fixes each footer label's index, which must match the table above and the
		// tab insertion order below.
		footerTabs[0] = (TextView) findViewById(R.id.txv_footer_home);
		footerTabs[1] = (TextView) findViewById(R.id.txv_footer_service);
		footerTabs[2] = (TextView) findViewById(R.id.txv_footer_special_offer);
		footerTabs[3] = (TextView) findViewById(R.id.txv_footer_booking);
		footerTabs[4] = (TextView) findViewById(R.id.txv_footer_gallery);
		footerTabs[5] = (TextView) findViewById(R.id.txv_footer_webtab);
		footerTabs[6] = (TextView) findViewById(R.id.txv_footer_loyalty);

		findViewById(R.id.layout_home).setOnClickListener(this);
		findViewById(R.id.layout_services).setOnClickListener(this);
		findViewById(R.id.layout_special_offer).setOnClickListener(this);
		bookingTab = (LinearLayout) findViewById(R.id.layout_bookings);
		bookingTab.setOnClickListener(this);

		galleryTab = (LinearLayout) findViewById(R.id.layout_gallery);
		galleryTab.setOnClickListener(this);
		webTab = (LinearLayout) findViewById(R.id.layout_webtab);
		qrTab = (LinearLayout) findViewById(R.id.layout_loyalty);

		webLabel = (TextView) findViewById(R.id.txv_webtab_tabbutton);
		webTab.setOnClickListener(this);
		menuLabel = (TextView) findViewById(R.id.txv_services_tabbutton);
		offersLabel = (TextView) findViewById(R.id.txv_offers_tabbutton);
		bookingLabel = (TextView) findViewById(R.id.txv_booking_tabbutton);
		qrTab.setOnClickListener(this);

		findViewById(R.id.btn_home_icon).setOnClickListener(this);
		findViewById(R.id.btn_services_icon).setOnClickListener(this);
		findViewById(R.id.btn_special_icon).setOnClickListener(this);
		findViewById(R.id.btn_booking_icon).setOnClickListener(this);
		findViewById(R.id.btn_gallery_icon).setOnClickListener(this);
		findViewById(R.id.btn_webtab_icon).setOnClickListener(this);
		findViewById(R.id.btn_loyalty_icon).setOnClickListener(this);

		// The layout must contain a TabHost with the platform tabhost id, the same one
		// getTabHost() resolves in the last step.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		Resources res = getResources(); // Resource object to get Drawables

		// Home Tab

		Intent intent = new Intent().setClass(this, HomeGroupActivity.class);

		// Tabs are added as Home, Service, Special offer, Bookings, Gallery, Web, Loyalty, giving
		// indices 0 to 6; each uses the launcher icon and a text label, and its content is the
		// group activity named in the intent.
		TabHost.TabSpec spec = tabHost.newTabSpec("Home")
				.setIndicator("Home", res.getDrawable(R.drawable.ic_launcher))
				.setContent(intent);

		tabHost.addTab(spec);

		// Service Tab
		intent = new Intent().setClass(this, ServiceGroupActivity.class);

		spec = tabHost
				.newTabSpec("ServiceGroupActivity")
				.setIndicator("ServiceGroupActivity",
						res.getDrawable(R.drawable.ic_launcher))
				.setContent(intent);

		tabHost.addTab(spec);
		
		// Special offer Tab
		intent = new Intent().setClass(this, SpecialOfferGroupActivity.class);
		spec = tabHost
				.newTabSpec("SpecialOfferGroupActivity")
				.setIndicator("SpecialOfferGroupActivity",
						res.getDrawable(R.drawable.ic_launcher))
				.setContent(intent);

		tabHost.addTab(spec);
		
		
		// Bookings Tab
		intent = new Intent().setClass(this, BookingsGroupActivity.class);
		spec = tabHost
				.newTabSpec("BookingsGroupActivity")
				.setIndicator("BookingsGroupActivity",
						res.getDrawable(R.drawable.ic_launcher))
				.setContent(intent);

		tabHost.addTab(spec);

		// Gallery Tab
		intent = new Intent().setClass(this, GalleryGroupActivity.class);

		spec = tabHost
				.newTabSpec("GalleryGroupActivity")
				.setIndicator("GalleryGroupActivity",
						res.getDrawable(R.drawable.ic_launcher))
				.setContent(intent);

		tabHost.addTab(spec);
		
		

		// Web Tab
		intent = new Intent().setClass(this, WebTabGroupActivity.class);

		spec = tabHost
				.newTabSpec("WebTabGroupActivity")
				.setIndicator("WebTabGroupActivity",
						res.getDrawable(R.drawable.ic_launcher))
				.setContent(intent);

		tabHost.addTab(spec);

		
		// Loyalty TAB
		intent = new Intent().setClass(this, LoyaltyTabGroupActivity.class);

		spec = tabHost
				.newTabSpec("LoyaltyTabGroupActivity")
				.setIndicator("LoyaltyTabGroupActivity",
						res.getDrawable(R.drawable.ic_launcher))
				.setContent(intent);

		tabHost.addTab(spec);
	
		// check instance id
		PreferenceStore store = new PreferenceStore(this);
		AppLog.info("InstanceID: " + store.getString("INSTANCE_ID", ""));
		if (store.getString("INSTANCE_ID", "") == "") {
			// The new id is stored only inside this branch; removing the key before the put clears
			// any earlier entry under it.
			String instanceId = generateInstanceId();
			store.remove("INSTANCE_ID");
			store.putString("INSTANCE_ID", instanceId);
		}
		// Clears the background of each indicator view the tab widget created, one per tab added
		// above.
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.TRANSPARENT); // unselected
		}

		// Opens on the Home tab; this comes last so all seven tabs already exist.
		getTabHost().setCurrentTab(0);

	}
}
