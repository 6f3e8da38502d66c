/*
 * Home screen of the app, run as a child inside a tab group: on creation it loads master
 * configuration data, either fetched fresh or reparsed from XML cached in the PreferenceStore, and
 * uses it to show or hide the home buttons and the tabs of the parent AcTabMenu. It keeps app
 * version, app ID, chosen location and a generated instance ID in preferences, starts location
 * sync and server sync work, initializes Parse and registers with GCM when Play Services are
 * available. Button clicks open child activities through the parent TabGroupActivity or raise a
 * dial dialog. onResume picks up a Parse push payload and a location chosen on another screen,
 * then shows any pending push message. Static fields on AcTabMenu (tab views, labels, image size,
 * pushMessage) are shared state that this class both reads and writes.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.parse.Parse;
import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.adapters.LocationListAdapter;
import com.melremex.covertsecuritysystems.loaders.MasterDataFetcher;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.loaders.XmlDataStore;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.entities.NetMasterDataInstance;
import com.melremex.covertsecuritysystems.utilities.AppLog;
import com.melremex.covertsecuritysystems.utilities.ConfigUtil;
import com.melremex.covertsecuritysystems.utilities.ConnectionChecker;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AcHome extends Activity implements View.OnClickListener {
    private ListView locationList;
    Dialog locationDialog;
    private LocationListAdapter locationAdapter;
    MasterDataInstance masterData;
    /**
     * Set in onCreate from CHOOSED_LOCATION, falling back to APP_ID when no location was chosen,
     * and replaced in onResume when another screen hands over a new location.
     */
    String selectedLocation = "";
    PreferenceStore prefs;
    /**
     * Holds getParent(), the hosting tab activity; the dialogs here are built on it rather than on
     * this child activity.
     */
    Activity parentActivity;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than 5000 ms later and only shows the toast.
     */
    long lastBackPressTime;

    private FrameLayout scannerLayout, callLayout, recommendLayout, infoLayout;

    /**
     * Looks up a res/raw resource by name in this app's package. getIdentifier returns 0 when
     * nothing matches, and that case becomes an IllegalArgumentException, so a caller never
     * receives 0 as an id.
     */
    public static int getRawResourceId(String name, Context context) {
        int id = context.getResources().getIdentifier(name, "raw", context.getApplicationInfo().packageName);
        if (id == 0) {
            throw new IllegalArgumentException("No resource string found with name " + name);
        } else {
            return id;
        }

    }

    // <-------------- GCM code -------------------------->
    GoogleCloudMessaging gcm;
    Context appContext;
    String senderId = "YOUR_GCM_SENDER_ID";
    /**
     * Read from preferences in onCreate; an empty string means no usable registration is cached
     * and registration is started.
     */
    String registrationId;
    AtomicInteger messageCounter = new AtomicInteger();

    // Gets the application version number from package manager
    private static int getAppVersionCode(Context context) {
        try {
            // Reads this app's own package info; the checked NameNotFoundException is rethrown as
            // an unchecked RuntimeException.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    // Retrieves a registration id if one is cached, and checks if the cached
    // registration ID has been cleared by a new app version
    private String getRegistrationId(Context context) {
        final String prop_registration_id = "registration_id";
        String regId = prefs.getString(prop_registration_id, "");
        if (regId.isEmpty()) {
            Log.i("GCM", "Registration not found.");
            regId = "";
        } else {
            final String prop_app_version = "appVersion";
            // With no stored version the default Integer.MIN_VALUE is compared instead; whenever
            // the stored code differs from the running versionCode the cached id is discarded and
            // "" is returned, which makes onCreate register again.
            int registeredVersion = prefs.getInt(prop_app_version, Integer.MIN_VALUE);
            if (registeredVersion != getAppVersionCode(context)) {
                Log.i("GCM", "App version changed.");
                regId = "";
            }
        }
        return regId;
    }

    // Stores a registration id in the app's shared preferences
    void storeRegistrationId(Context context, String regId) {
        // Saves the id together with the current versionCode under the same two keys that
        // getRegistrationId reads, so the two methods must agree on key names.
        int appVersion = getAppVersionCode(context);
        Log.i("GCM", "Saving regId on app version " + appVersion);

        final String prop_registration_id = "registration_id";
        final String prop_app_version = "appVersion";

        prefs.putString(prop_registration_id, regId);
        prefs.putInt(prop_app_version, appVersion);
    }

    private void registerWithGcm() {
        AsyncTask<Void, Void, String> registerTask = new RegisterGcmTask(this);
        // The task type takes Void parameters, so three nulls are passed as the varargs; the work
        // runs off the UI thread and this method returns at once.
        registerTask.execute(null, null, null);
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it
     * doesn't, display a dialog that allows users to download the APK from the
     * Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Both failure paths return false so onCreate skips GCM setup: a recoverable error shows
        // the library's error dialog, any other error finishes this activity.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                Log.i("Err", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Shows the location dialog when there are several locations and it is
     * either always shown or no location has been chosen yet
     */
    private void maybeShowLocationDialog() {
        // Trace: an empty list or exactly one location shows nothing; with two or more,
        // alwaysshowlocation equal to "on" in any case always shows the dialog, otherwise it
        // appears only while CHOOSED_LOCATION is empty. Example: three locations, flag "off",
        // stored "Downtown" gives no dialog.
        if (masterData.getListMultiLocations().isEmpty() == false) {
            if (masterData.getListMultiLocations().size() == 1) {
            } else {
                if (masterData.getAlwaysshowlocation().equalsIgnoreCase("on")) {
                    showLocationDialog();
                } else {
                    String prev_choosed = prefs.getString("CHOOSED_LOCATION", "");
                    if (prev_choosed.length() > 0) {
                    } else {
                        showLocationDialog();

                    }

                }
            }
        }
    }

    /**
     * Shows the location selection dialog
     */
    private void showLocationDialog() {
        // A new dialog and adapter are built on each call and replace the fields; tapping outside
        // cannot dismiss it, so the user has to pick a row, which is handled by
        // locationClickListener.
        locationDialog = new Dialog(parentActivity);
        locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.setContentView(R.layout.dialog_choose_location_layout);

        locationList = (ListView) locationDialog.findViewById(R.id.listview_location);
        locationAdapter = new LocationListAdapter(parentActivity, masterData.getListMultiLocations());
        locationAdapter.setItemClickListener(locationClickListener);
        locationList.setAdapter(locationAdapter);
        locationDialog.show();
    }

    /**
     * Location selected by user interaction
     */
    View.OnClickListener locationClickListener = new LocationItemClickListener(this);

    /**
     * Sets home button backgrounds and the visibility and labels of the parent tab menu from
     * masterData; it is called after every load or reload of masterData.
     */
    private void updateTabVisibility() {

        // A transparent background hides the black button backgrounds.
        if (ConfigUtil.getBoolean("a_home_show_black_btns") == false) {
            callLayout.setBackgroundColor(Color.TRANSPARENT);
            infoLayout.setBackgroundColor(Color.TRANSPARENT);
            recommendLayout.setBackgroundColor(Color.TRANSPARENT);
            scannerLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // Only the background step above runs when masterData is null; every tab and label change
        // below needs loaded data.
        if (masterData != null) {
            // ----------------------------
            // menu settings
            // ----------------------------
            boolean isEnableScanner = masterData.getQrScannerStatus().contains("on");
            boolean isEnableRecommend = masterData != null ? masterData.getRecommend().contains("on") : true;
            boolean isEnableGallery = masterData.getGalleryTabStatus().contains("on");
            boolean isEnableBooking = masterData.getBookingTabStatus().contains("on");

            // The web tab is enabled exactly when its label is non-empty, and that same label
            // becomes its text below.
            boolean isEnableWeb = masterData.getWebTabLabel().length() > 0;
            if (!isEnableRecommend)
                recommendLayout.setVisibility(View.GONE);

            // The call button hides only for an empty telephone string.
            if (masterData.getObjInfo().getTelephone().length() < 1)
                callLayout.setVisibility(View.GONE);

            // The scanner appears in at most one place. With QrTab "off" the tab is hidden and the
            // home button follows the scanner flag; otherwise the button is hidden and the tab is
            // left as is unless the scanner is disabled. Example: QrTab "on", scanner "on" leaves
            // the tab alone and hides the button.
            if (masterData.getQrTab().equalsIgnoreCase("off")) {
                AcTabMenu.qrTab.setVisibility(View.GONE);
                if (isEnableScanner)
                    scannerLayout.setVisibility(View.VISIBLE);
                else
                    scannerLayout.setVisibility(View.GONE);
            } else {
                scannerLayout.setVisibility(View.GONE);
                if (!isEnableScanner)
                    AcTabMenu.qrTab.setVisibility(View.GONE);
            }

            // Each of these tabs is changed only when AcTabMenu holds a view for it.
            if (AcTabMenu.bookingTab != null) {
                if (isEnableBooking) {
                    AcTabMenu.bookingTab.setVisibility(View.VISIBLE);
                    // An empty booking label keeps the existing tab text.
                    if (!masterData.getBookingLabel().equalsIgnoreCase(""))
                        AcTabMenu.bookingLabel.setText(masterData.getBookingLabel());
                } else {
                    AcTabMenu.bookingTab.setVisibility(View.GONE);
                }
            }

            if (AcTabMenu.galleryTab != null) {
                if (isEnableGallery) {
                    AcTabMenu.galleryTab.setVisibility(View.VISIBLE);
                } else {
                    AcTabMenu.galleryTab.setVisibility(View.GONE);
                }
            }
            if (AcTabMenu.webTab != null) {
                if (isEnableWeb) {
                    AcTabMenu.webTab.setVisibility(View.VISIBLE);
                    AcTabMenu.webLabel.setText(masterData.getWebTabLabel());
                } else {
                    AcTabMenu.webTab.setVisibility(View.GONE);
                }
            }
            if (!masterData.getOverrideMenuLabel().equalsIgnoreCase(""))
                AcTabMenu.menuLabel.setText(masterData.getOverrideMenuLabel());
            // Any value other than "off" (any case) becomes the offers label text, e.g. "Deals";
            // "off" restores the default "Offers".
            if (!masterData.getOverrideoffers().equalsIgnoreCase("off"))
                AcTabMenu.offersLabel.setText(masterData.getOverrideoffers());
            else
                AcTabMenu.offersLabel.setText("Offers");

        }
    }

    private void showCallDialog() {
        // The number is captured as final for the listener; ACTION_DIAL opens the dialer with the
        // number filled in and places no call itself.
        final String phoneNumber = masterData.getObjInfo().getTelephone();
        String callTitle = masterData.getAppName();
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        builder.setTitle("Call " + callTitle + "?");

        builder.setPositiveButton("Dial", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
        });
        // Cancel has an empty handler, so choosing it only dismisses the dialog.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Builds a 32-character upper-case hex id: a random UUID such as
     * 1b4e28ba-2fa1-11d2-883f-0016d3cca427 loses its four hyphens and becomes
     * 1B4E28BA2FA111D2883F0016D3CCA427.
     */
    public String generateInstanceId() {
        // Creating random Universally unique id(UUID) for user instance
        UUID uuid = UUID.randomUUID();
        String randomUUIDString = uuid.toString();
        randomUUIDString = randomUUIDString.replaceAll("[-]", "");
        AppLog.logDebug("Random UUID String = " + randomUUIDString.toUpperCase());
        return randomUUIDString.toUpperCase();
    }

    /**
     * True only when the text parses as a Java int: "12" gives true, while "1.5", "3000000000"
     * (beyond int range) and null all throw NumberFormatException and give false.
     */
    boolean isNumeric(String val) {
        // check given string is numeric or not
        boolean isNumeric = false;
        try {
            Integer.parseInt(val);
            isNumeric = true;
        } catch (NumberFormatException nfe) {
        }
        return isNumeric;
    }

    public void sendCallRequest() {
        // The request runs on a new plain thread only when a connection is present; offline it is
        // dropped, not queued for later.
        if (ConnectionChecker.isConnected(this) == true) {
            Thread thread = new Thread(new CallRequestRunnable(this));
            thread.start();
        } else {
            // network not available
        }
    }

    public void syncWithServer() {
        if (ConnectionChecker.isConnected(this) == true) {
            // Same pattern as sendCallRequest: SyncRunnable runs on its own thread when online and
            // nothing happens offline.
            Thread thread = new Thread(new SyncRunnable(this));
            thread.start();
        } else {
            // network not available
        }
    }

    @Override
    public void onBackPressed() {
        long backPressTime = System.currentTimeMillis();
        // Exiting needs two presses within 5000 ms of the last toast. Example: a press at 10000 ms
        // shows the toast, one at 13000 exits, but one at 16000 would show the toast again and
        // restart the window.
        if ((backPressTime - lastBackPressTime) > 5000) {
            Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_LONG).show();
            lastBackPressTime = backPressTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The cast requires this activity to be hosted in a TabGroupActivity; child screens are
        // pushed there under a tag string, and the info and recommend buttons share the tag
        // "AcInfo".
        TabGroupActivity activity = (TabGroupActivity) getParent();
        switch (v.getId()) {
            case R.id.btn_info:
                activity.startChildActivity("AcInfo", new Intent(this, AcInfo.class));
                break;
            case R.id.btn_recomend:
                activity.startChildActivity("AcInfo", new Intent(this, AcRecommendFriend.class));
                break;
            case R.id.btn_call:
                // The call request is sent as soon as the dialog opens, whether or not the user
                // goes on to dial.
                showCallDialog();
                sendCallRequest();
                break;
            case R.id.btn_scanner:
                activity.startChildActivity("AcCheckIn", new Intent(this, AcCheckIn.class));
                break;

        }
    }

    /**
     * Versions are kept as strings and compared as floats; the stored default "-1" and any empty
     * string count as -1. Example: stored "1.10" and new "1.9" parse to 1.1 and 1.9, so the new
     * data counts as newer. A non-numeric string makes Float.parseFloat throw
     * NumberFormatException, which is not caught here.
     */
    void checkForUpdate(boolean askUpdateIfHas) {
        // if new data over write shareprefer
        final String prop_OldVersion = "CURRENT_APP_VERSION";
        String old_app_ver = prefs.getString(prop_OldVersion, "-1");

        float currentAppVersion = -1;
        if (old_app_ver.length() > 0)
            currentAppVersion = Float.parseFloat(old_app_ver);
        float newVersion = -1;

        String new_appVersion = NetMasterDataInstance.getMasterDataInstance().getAppVersion();
        if (new_appVersion.length() > 0)
            newVersion = Float.parseFloat(new_appVersion);

        AppLog.logInfo(old_app_ver + " < CURRENT VERSION**NEW VERSION > " + new_appVersion);

        // With askUpdateIfHas true the data is replaced only when the new version is strictly
        // higher; with false it is replaced unconditionally. In both branches the load flag is
        // set, version and APP_ID are rewritten from NetMasterDataInstance, masterData is reloaded
        // and the tabs are refreshed.
        if (askUpdateIfHas) {
            AppLog.logInfo("askUpdateIfHas : true");
            if (currentAppVersion < newVersion) {
                final String prop_LoadedFromXML = "GET_DATA_FROM_XML";
                final String prop_AppID = "APP_ID";
                prefs.putBoolean(prop_LoadedFromXML, true); // change load status
                prefs.remove(prop_OldVersion);// earse old one
                prefs.putString(prop_OldVersion, new_appVersion);

                prefs.remove(prop_AppID);// earse old one
                prefs.putString(prop_AppID, NetMasterDataInstance.getMasterDataInstance().getAppID());

                masterData = MasterDataLoader.instance.getMasterInstance(prefs.getBoolean(prop_LoadedFromXML, false));
                updateTabVisibility();
            }

        } else {
            AppLog.logInfo("askUpdateIfHas : false");
            final String prop_LoadedFromXML = "GET_DATA_FROM_XML";
            final String prop_AppID = "APP_ID";
            prefs.putBoolean(prop_LoadedFromXML, true); // change load status
            prefs.remove(prop_OldVersion);// earse old one
            prefs.putString(prop_OldVersion, new_appVersion);

            prefs.remove(prop_AppID);// earse old one
            prefs.putString(prop_AppID, NetMasterDataInstance.getMasterDataInstance().getAppID());

            masterData = MasterDataLoader.instance.getMasterInstance(prefs.getBoolean(prop_LoadedFromXML, false));
            updateTabVisibility();
        }

    }

    /**
     * Returns the mappid of the first location whose name matches ignoring case, or "" when no
     * name matches or the list is null.
     */
    String getMappIdByName(String selectedLocation) {
        // Get MappId by name
        if (masterData.getListMultiLocations() != null) {
            for (int i = 0; i < masterData.getListMultiLocations().size(); i++) {
                if (masterData.getListMultiLocations().get(i).getName().equalsIgnoreCase(selectedLocation)) {
                    return masterData.getListMultiLocations().get(i).getMappid();
                }
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_home);
        // All four buttons share this activity's onClick, which switches on the view id.
        findViewById(R.id.btn_info).setOnClickListener(this);
        findViewById(R.id.btn_recomend).setOnClickListener(this);
        findViewById(R.id.btn_call).setOnClickListener(this);
        findViewById(R.id.btn_scanner).setOnClickListener(this);

        scannerLayout = (FrameLayout) findViewById(R.id.layout_scanner);
        callLayout = (FrameLayout) findViewById(R.id.layout_call);
        infoLayout = (FrameLayout) findViewById(R.id.layout_info);
        recommendLayout = (FrameLayout) findViewById(R.id.layout_recommend);
        prefs = new PreferenceStore(this);

        parentActivity = this.getParent();

        appContext = getApplicationContext();

        // Size the image from the tab menu's dimensions
        ImageView imgLoading = (ImageView) this.findViewById(R.id.imagev);
        // Image size is copied from static AcTabMenu fields, so it uses whatever values they hold
        // when this child is created.
        imgLoading.getLayoutParams().height = AcTabMenu.imageHeight;
        imgLoading.getLayoutParams().width = AcTabMenu.imageWidth;

        final String prop_LoadedFromXML = "GET_DATA_FROM_XML";
        final String prop_AppVersion = "CURRENT_APP_VERSION";
        final String prop_AppID = "APP_ID";
        boolean existMasterData = prefs.getBoolean(prop_LoadedFromXML, false);
        // With no cached data flag, MasterDataFetcher loads the data and version and app ID are
        // then copied from MasterDataInstance. Otherwise the XML cached under
        // DATA_FROM_SHARE_PREFER is parsed and version and ID are copied from
        // NetMasterDataInstance only when non-empty.
        if (!existMasterData) {
            // no stored master data yet
            MasterDataFetcher fetcher = new MasterDataFetcher();
            fetcher.load(this);
            // save old app version to sharePrefer
            prefs.remove(prop_AppVersion);
            prefs.putString(prop_AppVersion, MasterDataInstance.getMasterDataInstance().getAppVersion());
            // save app ID
            prefs.remove(prop_AppID);
            prefs.putString(prop_AppID, MasterDataInstance.getMasterDataInstance().getAppID());
        } else // load from shareprefer
        {
            try {
                // get data from share prefer
                final String prop_DataFromPrefer = "DATA_FROM_SHARE_PREFER";
                String xml = prefs.getString(prop_DataFromPrefer, "");
                XmlDataStore.instance.parse(xml);
                // set currentVersion from xml string
                if (NetMasterDataInstance.getMasterDataInstance().getAppVersion() != null
                            && NetMasterDataInstance.getMasterDataInstance().getAppVersion().length() > 0) {
                    prefs.remove(prop_AppVersion);
                    prefs.putString(prop_AppVersion, NetMasterDataInstance.getMasterDataInstance().getAppVersion());
                }

                if (NetMasterDataInstance.getMasterDataInstance().getAppID() != null
                            && NetMasterDataInstance.getMasterDataInstance().getAppID().length() > 0) {
                    // save app ID
                    prefs.remove(prop_AppID);
                    prefs.putString(prop_AppID, NetMasterDataInstance.getMasterDataInstance().getAppID());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // The flag is reread from prefs rather than using existMasterData, so a change made during
        // loading is picked up.
        masterData = MasterDataLoader.instance.getMasterInstance(prefs.getBoolean(prop_LoadedFromXML, false));

        updateTabVisibility();

        //	 if no previous location selected show app_id as default
        final String prop_ChoosedLocation = "CHOOSED_LOCATION";
        String prev_choosed = prefs.getString(prop_ChoosedLocation, "");
        // Without a chosen location the app ID stored above is used as the default location value.
        if (prev_choosed.length() <= 0) {
            selectedLocation = prefs.getString(prop_AppID, "");
            AppLog.logDebug("not select location yet " + selectedLocation);
        } else {
            selectedLocation = prefs.getString(prop_ChoosedLocation, "");
            AppLog.logDebug("selected location " + selectedLocation);
        }

        // instance
        final String prop_InstanceId = "INSTANCE_ID";
        AppLog.logDebug("InstanceID: " + prefs.getString(prop_InstanceId, ""));
        if ("" == prefs.getString(prop_InstanceId, "")) {
            // save instance ID
            String ins = generateInstanceId();
            prefs.remove(prop_InstanceId);
            prefs.putString(prop_InstanceId, ins);
        }

        // Location sync is started before the dialog check, and both get the tab host so their UI
        // appears on the parent window.
        LocationSyncTask syncTask = new LocationSyncTask(this, parentActivity);
        syncTask.sync();

        maybeShowLocationDialog();

        // The instance check and server sync run only when online; syncWithServer checks
        // connectivity again on its own.
        if (ConnectionChecker.isConnected(this) == true) {
            // do work only network available
            InstanceCheckTask checker = new InstanceCheckTask(this, this);
            checker.check();
            syncWithServer();
        } else {
            // network not available
        }

        // Parse initialize
        if (ConfigUtil.contains("parse_app_id") && ConfigUtil.contains("parse_app_key")) {
            String parse_app_id = ConfigUtil.getString("parse_app_id");
            String parse_app_key = ConfigUtil.getString("parse_app_key");
            final String prop_parse_id_key = "parse_app_id";
            final String prop_parse_key_key = "parse_app_key";

            final String prefs_parse_id = prefs.getString(prop_parse_id_key, "");
            final String prefs_parse_key = prefs.getString(prop_parse_key_key, "");

            if (!prefs_parse_id.equalsIgnoreCase(parse_app_id)) {
                prefs.putString(prop_parse_id_key, parse_app_id);
            }
            if (!prefs_parse_key.equalsIgnoreCase(parse_app_key)) {
                prefs.putString(prop_parse_key_key, parse_app_key);
            }

            // Setup Parse log level
            Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
            Parse.initialize(this, parse_app_id, parse_app_key);
        }

        // GCM
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = getRegistrationId(appContext);

            if (registrationId.isEmpty()) {
                registerWithGcm();
            }
        } else {
            Log.i("GCM", "No valid Google Play Services APK found.");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // To get Parse push notification message clicked
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String notificationData = extras.getString("com.parse.Data");
            if (notificationData != null) {
                Log.w("detectPushNotificationMessage", "notificationData =" + notificationData);
                // Taken off the intent so that the next resume does not show the message again.
                getIntent().removeExtra("com.parse.Data");
                // Extract the alert message value
                try {
                    JSONObject json = new JSONObject(notificationData);
                    if (json.has("alert")) {
                        AcTabMenu.pushMessage = json.getString("alert");
                    } else {
                        AppLog.logInfo("Could not extract alert " + notificationData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppLog.logInfo("Error deserialise " + e);
                }
            }
        }

        AppLog.logInfo("onResume AcHome");

        // after location updated, change location value at preference

        if (prefs != null) {
            final String prop_ChoosedLocation_Info = "CHOOSED_LOCATION_FROM_INFO";
            if (prefs.getString(prop_ChoosedLocation_Info, "").length() > 0) {
                AppLog.logInfo("onResume AcHome UpdateLocation");
                selectedLocation = prefs.getString(prop_ChoosedLocation_Info, "");
                LocationUpdateTask syncTask = new LocationUpdateTask(this, parentActivity);
                syncTask.update();
                prefs.putString(prop_ChoosedLocation_Info, "");
                prefs.putString("CHOOSED_LOCATION", selectedLocation);
            }

        }

        // The message dialog is built on the tab host and cannot be cancelled; CLOSE has no
        // listener and only dismisses it. Clearing pushMessage afterwards keeps the same message
        // from showing on the next resume.
        if (AcTabMenu.pushMessage != null && AcTabMenu.pushMessage.length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent(),
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK);

            builder.setMessage(AcTabMenu.pushMessage);
            builder.setCancelable(false);
            builder.setPositiveButton("CLOSE", null);
            // Create the Dialog
            AlertDialog alert = builder.create();
            alert.show();

            AcTabMenu.pushMessage = "";
        }

    }
}
