package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.utilities.VoucherManager;

/**
 * The loyalty card: each check-in goes to the backend, and every completed card earns a voucher.
 */
public class AcCheckIn extends Activity implements View.OnClickListener {
	/** Check-ins per card; a completed card earns one voucher. */
	static final int CARD_SIZE = 5;
	/**
	 * Static so the static helpers and loaders reach the store; replaced on every onCreate.
	 */
	static PreferenceStore preferences;
	/** This instance's check-ins in completed cards: what the backend must have counted before. */
	static int checkInCount;
	/**
	 * The latest screen created; the static toasts show on it.
	 */
	private static AcCheckIn instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.ac_check_in);
		preferences = new PreferenceStore(this);
		checkInCount = preferences.getInt("CHECKIN_COUNT", 0);
		findViewById(R.id.btn_check_in).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		new CheckInLoader(this, this).loadCheckIn();
	}

	void postVoucher() {
		// Saved at once: with one more completed card, 10 becomes 15.
		checkInCount += CARD_SIZE;
		preferences.putInt("CHECKIN_COUNT", checkInCount);
		VoucherManager.send(VoucherManager.url(preferences, "postvoucher"));
		Toast.makeText(this, "Card complete! A new reward is waiting in your vouchers.", Toast.LENGTH_LONG).show();
	}

	static void showFlagProblem() {
		Toast.makeText(instance, "Check-in refused: your check-ins do not match our records.", Toast.LENGTH_LONG).show();
	}

	static void showCheckInError() {
		Toast.makeText(instance, "Check-in failed - do you have internet access? Please try again.", Toast.LENGTH_LONG).show();
	}
}
