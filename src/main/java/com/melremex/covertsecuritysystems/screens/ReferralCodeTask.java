/*
 * Requests a referral code from the backend in the background, sending the app ID, the stored
 * instance ID and, when set, the referrer. The returned code is saved as REF_ID only if none is
 * stored yet. On success, the UI thread shows a toast and asks the recommend screen to display the
 * code.
 */
package com.melremex.covertsecuritysystems.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.covertsecuritysystems.network.HttpFetcher;
import com.melremex.covertsecuritysystems.utilities.AppLog;

import java.net.URLEncoder;

public class ReferralCodeTask extends AsyncTask<Void, Void, Message> {
	final ReferralCodeFetcher fetcher;
	
	public ReferralCodeTask(ReferralCodeFetcher fetcher) {
		this.fetcher = fetcher;
	}
	
	@Override
	protected Message doInBackground(Void... params) {
		Message msg = new Message();
		try {
			String uri = "http://api.appbackend.example/getreferralcode.aspx?appid="+fetcher.friend.masterData.getAppID();
			uri += "&instanceid=" + fetcher.friend.preferences.getString("INSTANCE_ID", "");
			// ref_entered is set to "1" whenever a referrer is present, overriding the "-1"
			// written by the skip path.
			if (fetcher.friend.referredBy.length() > 0){
				fetcher.friend.preferences.putString("ref_entered", "1");
				uri += "&refferedby=" + URLEncoder.encode(fetcher.friend.referredBy, "UTF-8");
			}
			String refId = HttpFetcher.fetch(uri);
	    	if(fetcher.friend.preferences.getString("REF_ID", "").equalsIgnoreCase("")) {
	    		fetcher.friend.preferences.remove("REF_ID");
	    		fetcher.friend.preferences.putString("REF_ID", refId);
	    	}
	    	
	    	msg.what = 1;
		
		} catch (Exception e) {
			AppLog.error("Exception refId");
		}
		
		return msg;	
	}
	
	protected void handleReferralResult(Message msg){
		if (msg.what == 1) {
			Toast.makeText(fetcher.friend.getApplicationContext(), "Referral code received", Toast.LENGTH_SHORT).show();
			AcRecommendFriend.instance.showReferralCode();
		}
	}

	@Override
	protected void onPostExecute(Message msg) {
		handleReferralResult(msg);
	}
}
