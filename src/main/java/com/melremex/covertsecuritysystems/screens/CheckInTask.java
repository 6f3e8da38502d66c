package com.melremex.covertsecuritysystems.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.utilities.AppLog;

/**
 * Sends a check-in off the UI thread and acts on the count the server returns.
 */
public class CheckInTask extends AsyncTask<Void, Void, Message> {
	final CheckInLoader loader;

	public CheckInTask(CheckInLoader loader) {
		super();
		this.loader = loader;
	}

	protected Message postCheckIn(Void[] params) {
		Message message = new Message();

		try {

			String checkInURL = "";
			// The URL is built once and cached under checkinurl. Later attempts reuse it, along
			// with the count it was built with, until a count of 1 removes it.
			if (AcCheckIn.preferences.getString("checkinurl", "").equalsIgnoreCase("")) {

				checkInURL = "http://api.app-backend.example/checkin.aspx?" + "appid="
						+ AcCheckIn.preferences.getString("APP_ID", "")+ "&instanceid="+ 
						AcCheckIn.preferences.getString("INSTANCE_ID", "")+ "&checkincount="
						+ AcCheckIn.checkInCount;

				AcCheckIn.preferences.putString("checkinurl", checkInURL);

			} else {
				checkInURL = AcCheckIn.preferences.getString("checkinurl", "");
			}
			/// get the response message from the api
			String strRet = HttpFetcher.fetch(checkInURL);

			AppLog.debug("strRet post Voucer ::: " + strRet);

			// The reply must be a bare integer once newlines are removed, for example "1\n" gives
			// 1. A fetch or parse failure leaves what at 0.
			loader.checkInCount = Integer.parseInt(strRet.replace("\n", ""));
			message.what = 1;

		} catch (Exception e) {

			AppLog.debug("Exception post voucher AcCheckIn");

		}

		return message;
	}

	/**
	 * what is 1 only when the fetch and parse succeeded. Counts other than 1 and -1 do nothing.
	 */
	protected void handleCheckInResult(Message msg) {
		/// if message response that the there was no exception
		if (msg.what == 1) {
			/// if check in count == 1 then post the voucher to the api
			if (1 == loader.checkInCount)
			{
				/// post Voucher 
				loader.checkIn.postVoucher();
				// remove the checkin url 
				AcCheckIn.preferences.remove("checkinurl");

			}
			/// if check in count is -1 then the check-in was flagged
			else if (-1 == loader.checkInCount) {
				/// show Flag problem

				AcCheckIn.showFlagProblem();

			}

		} else {
			// Covers every failure path, including a reply that is not a number.
			AcCheckIn.showCheckInError();

		}

	}
	@Override
	protected void onPreExecute() {

	}
	@Override
	protected Message doInBackground(Void... params) {

		return postCheckIn(params);
	}

	@Override
	protected void onPostExecute(Message msg) {

		handleCheckInResult(msg);
	}

}
