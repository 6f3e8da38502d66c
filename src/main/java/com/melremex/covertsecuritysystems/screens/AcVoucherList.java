/*
 * Lists the user's open vouchers and runs the redemption flow. onCreate loads master data and a
 * VoucherManager from the parent activity's preferences and fills the list through VoucherAdapter.
 * A row's redeem button opens a confirmation dialog whose YES and NO handlers are separate
 * listener classes. startRedemption closes the voucher, swaps the list for the redeem panel and
 * starts a countdown, and showVoucherList swaps back. The static instance, manager and timer let
 * those helper classes reach this screen.
 */
package com.melremex.covertsecuritysystems.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.adapters.VoucherAdapter;
import com.melremex.covertsecuritysystems.loaders.MasterDataLoader;
import com.melremex.covertsecuritysystems.storage.PreferenceStore;
import com.melremex.covertsecuritysystems.entities.EnVoucher;
import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.utilities.CountdownTimer;
import com.melremex.covertsecuritysystems.utilities.VoucherManager;

public class AcVoucherList extends Activity {
	Activity parentActivity;	
	
	MasterDataInstance masterData;
	protected static PreferenceStore preferences;
	public static VoucherManager voucherManager;
	public static AcVoucherList instance;

	private ListView voucherList;
	private ImageView backButton;
	private TextView redeemDescription;
	private TextView validatorText;
	private LinearLayout redeemScreen;

	VoucherAdapter voucherAdapter;

	/**
	 * Static so a new redemption can stop a timer left running by an earlier one; countdownSeconds
	 * is reset to 120, two minutes, on each start.
	 */
	static CountdownTimer countdownTimer;
	static int countdownSeconds = 0;

	public void showVoucherList() {
		voucherList.setVisibility(View.VISIBLE);
		redeemScreen.setVisibility(View.GONE);
		voucherAdapter.notifyDataSetChanged();
	}
	
	protected void startRedemption(EnVoucher voucher) {
		countdownSeconds = 120;
		redeemDescription.setText(voucher.title);
		validatorText.setText("Validator: " + voucher.voucher_code);
		voucherManager.CloseVoucher(voucher, getBaseContext());
		voucherList.setVisibility(View.GONE);
		redeemScreen.setVisibility(View.VISIBLE);
		if (countdownTimer != null)
			countdownTimer.stop();
		// Fires VoucherCountdownTask with a period of 1000; any earlier timer was stopped just
		// above, so only one countdown runs.
		countdownTimer = new CountdownTimer(new VoucherCountdownTask(this), 1000);
		countdownTimer.start();
		
	}
	
	public void btnRedeemClick(View view) {
		// The button's parent is the list row, and the row position indexes GetOpenVouchers, so
		// rows must follow that list's order.
		int position = voucherList.getPositionForView((View) view.getParent());
		final EnVoucher voucher = voucherManager.GetOpenVouchers().get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("Important").setMessage("When you redeem this reward you will have 2 minutes to show the reward to the business.\n\nAre you sure you want to redeem now?");
		builder.setPositiveButton("YES", new VoucherRedeemListener(this, voucher));
		builder.setNegativeButton("NO", new VoucherCancelListener(this));
		builder.show();
		
	}

	View.OnClickListener backClickListener = new VoucherCloseListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_voucher_list);
		// Preferences and the confirmation dialog are both built on the parent activity returned
		// here.
		parentActivity = getParent();
		preferences = new PreferenceStore(parentActivity);
		masterData = MasterDataLoader.load(preferences.getBoolean("GET_DATA_FROM_XML",
				false));
		voucherList = (ListView) findViewById(R.id.listView_vouchers);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(backClickListener);
		redeemDescription = (TextView) findViewById(R.id.txv_voucher_redeem_desc);
		validatorText = (TextView) findViewById(R.id.txv_voucher_redeem_validator);
		redeemScreen = (LinearLayout) findViewById(R.id.voucher_redeem_screen);

		voucherManager = new VoucherManager(preferences);

		voucherAdapter = new VoucherAdapter(this);
		voucherList.setAdapter(voucherAdapter);
		// Hidden at start so the list shows first; startRedemption and showVoucherList switch
		// between the two panels afterwards.
		redeemScreen.setVisibility(View.GONE);
		
	}

	@Override
	protected void onResume() {
		// The reward check runs on every return to this screen, not just on creation.
		super.onResume();
		RewardCheckHelper rewardHelper = new RewardCheckHelper(this,parentActivity);
		rewardHelper.checkForRewards();
	}

	
	
}
