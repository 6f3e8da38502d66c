/*
 * Shows the user's referral code and lets them share it by email, text message or the
 * ShareOnFacebook screen, open the voucher list, or enter a code they were given. onCreate loads
 * the master data and the preference store once. onClick and sendTextMessage then read the message
 * templates and the stored REF_ID from these. The referral dialog opens on create while the
 * ref_entered preference is empty, and its Submit and No Code buttons are handled by listener
 * classes that are given this activity. When ref_entered equals "1", the enter-referral button and
 * its divider line are hidden on create and on resume.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.utilities.AppLog;

public class AcRecommendFriend extends Activity implements View.OnClickListener {
	/**
	 * Set to the newest created instance in onCreate, which gives other code a static handle on
	 * this screen.
	 */
	static AcRecommendFriend instance;
	Activity parentActivity;
	public static EditText redeemField;
	public static String referralCode = "";
	Button btnEnterReferral;
	private LinearLayout linearLineRf;
	private boolean isEnteredReferral = false;
	Context context;
	private TextView txvUniqueCode;
	private TextView txvTitle;
	MasterDataInstance masterData;
	PreferenceStore preferences;
	String referralID = "";
	String referredBy = "";
	View referralProgress;

	/**
	 * Reads REF_ID fresh from preferences, so it shows a code stored after onCreate; it shows an
	 * empty string when no code is stored.
	 */
	final void showReferralCode() {
		txvUniqueCode.setText(preferences.getString("REF_ID", ""));
	}

	private void disableRecommend() {

	}

	private void showReferralDialog() {
		// Set an EditText view to get user input
		AlertDialog.Builder referralAlert = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		referralAlert.setTitle("Do you have a referral code?");
		referralAlert
				.setMessage("You may have been referred by someone with a code.\n\n Enter the code you were given here:");

		// The same EditText is handed to the Submit listener, which reads the typed code from it.
		final EditText input = new EditText(this);
		referralAlert.setView(input);

		referralAlert.setPositiveButton("Submit", new RecommendFriendDialogListener(this, input));
		referralAlert.setNegativeButton("No Code", new ReferralSkipListener(this));

		referralAlert.show();

	}

	/**
	 * Send Text Message
	 */
	private void sendTextMessage() {
		String refId = preferences.getString("REF_ID", "");
		// Every occurrence of the literal text refid in the template is replaced; e.g. template
		// "Use refid" with REF_ID "AB12" gives "Use AB12".
		String smsBody = masterData.getObjReferral().getSms().replace("refid", refId);
		// smsto: with no number leaves the choice of recipient to the user's messaging app; the
		// text is passed in the sms_body extra.
		Uri uri = Uri.parse("smsto:");
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
		smsIntent.putExtra("sms_body", smsBody);
		startActivity(smsIntent);
	}

	private void openVoucherList() {
		// Started through the TabGroupActivity parent so the voucher list opens inside the current
		// tab; the cast needs this activity to be hosted by a TabGroupActivity.
		Intent i = new Intent(this, AcVoucherList.class);
		((TabGroupActivity) parentActivity).startChildActivity("AcVoucherList", i);
	}

	@Override
	public void onClick(View v) {
		// Every button, including back, passes through the referral-data guard below, so without
		// that data each tap only shows the error toast.
		String refId = preferences.getString("REF_ID", "");
		String emailMsg = "";
		String fbMsg = "";
		if (masterData != null && masterData.getObjReferral() != null) {
			if (masterData != null) {
				// The email template's refid token and the share template's {refid} token are
				// replaced with the stored code before the switch, for every click.
				emailMsg = masterData.getObjReferral().getEmail().getMessage().replace("refid", refId);
				fbMsg = masterData.getObjReferral().getFacebook().getMessage().replace("{refid}", refId);
			}

			AppLog.log(fbMsg);
			Intent emailIntent;

			switch (v.getId()) {
				case R.id.btn_get_vouchers:
					openVoucherList();
					break;
				case R.id.btn_back_from_recommend:

					this.finish();

					break;
				case R.id.send_email:

					emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/plain");

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, masterData.getObjReferral().getEmail().getSubject());
					emailIntent.putExtra(Intent.EXTRA_TEXT, emailMsg);

					// A chooser lets the user pick which mail app handles the plain-text send
					// intent.
					context.startActivity(
							Intent.createChooser(emailIntent, "Send mail..."));

					break;
				case R.id.send_text:
					sendTextMessage();
					break;
				case R.id.send_facebook:

					// The message, picture, link and app name go to the share screen as extras,
					// with the link sent under the key "name".
					Intent facebookIntent = new Intent(this, ShareOnFacebook.class);
					facebookIntent.putExtra("facebookMessage", fbMsg);
					facebookIntent.putExtra("imageLink", masterData.getObjReferral().getFacebook().getPicture());
					facebookIntent.putExtra("name", masterData.getObjReferral().getFacebook().getLink());
					facebookIntent.putExtra("appname", masterData.getAppName());
					startActivity(facebookIntent);

					break;
				case R.id.btn_enter_referral:
					showReferralDialog();
					break;
				default:
					break;
			}
		} else {
			Toast.makeText(context, "There was a problem!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_recommend_friend);

		// instance, context and parentActivity are set first so that showReferralDialog, which may
		// be called below, has a parent to build on.
		instance = this;
		context = this;
		parentActivity = getParent();

		findViewById(R.id.btn_back_from_recommend).setOnClickListener(this);
		findViewById(R.id.send_email).setOnClickListener(this);
		findViewById(R.id.send_facebook).setOnClickListener(this);
		findViewById(R.id.send_text).setOnClickListener(this);
		findViewById(R.id.btn_get_vouchers).setOnClickListener(this);

		btnEnterReferral = (Button) findViewById(R.id.btn_enter_referral);
		btnEnterReferral.setOnClickListener(this);
		linearLineRf = (LinearLayout) findViewById(R.id.linear_line_rf);
		txvUniqueCode = (TextView) findViewById(R.id.txv_unique_code);
		txvTitle = (TextView) findViewById(R.id.txv_title);
		referralProgress = findViewById(R.id.progress_referral);
		preferences = new PreferenceStore(this);
		masterData = MasterDataLoader.load(
				preferences.getBoolean("GET_DATA_FROM_XML", false)
		);

		// When recommend is "off" in any letter case, the dialog check and the title setup are
		// both skipped.
		if (masterData.getRecommend().equalsIgnoreCase("off")) {
			disableRecommend();
		} else {

			// An empty ref_entered means no referral choice has been stored yet, so the dialog
			// opens on every create while it stays empty.
			if (preferences.getString("ref_entered", "").length() == 0) {
				showReferralDialog();
			} else {
				txvUniqueCode.setText(preferences.getString("REF_ID", ""));
			}
			if (masterData != null && masterData.getObjReferral() != null) {
				txvTitle.setText(masterData.getObjReferral().getSpecialoffer());
			}
		}

		AppLog.debug("Acr Crt ref_ent = " + preferences.getString("ref_entered", ""));
		// Only the value "1" (ignoring case) counts as entered; any other non-empty value still
		// suppresses the dialog but keeps the button visible.
		if (!isEnteredReferral) {
			if (preferences.getString("ref_entered", "").equalsIgnoreCase("1")) {
				isEnteredReferral = true;
			}
		}

		if (isEnteredReferral) {
			AppLog.debug("Hiding btn");
			findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);
			linearLineRf.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		if (!isEnteredReferral) {

		}
		super.onResume();
		// Repeats the hiding from onCreate each time the screen comes back to the foreground.
		if (isEnteredReferral) {
			AppLog.debug("Hiding btn");
			findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);
			linearLineRf.setVisibility(View.GONE);
		}
	}
}
