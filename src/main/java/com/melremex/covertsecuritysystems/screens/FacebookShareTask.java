/*
 * Posts the helper's message to the user's Facebook feed off the UI thread, then reports the
 * outcome with a toast and closes the share screen. doInBackground builds the post parameters from
 * the share screen's fields, stores the raw reply in helper.response and marks the Message with
 * what = 1. onPostExecute hands that Message to showShareResult, which judges success only from
 * the reply text.
 */
package com.melremex.covertsecuritysystems.screens;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class FacebookShareTask extends AsyncTask<Void, Void, Message> {

	final FacebookShareHelper helper;
	
	public FacebookShareTask(FacebookShareHelper helper) {
		this.helper = helper;
	}
	
	@Override
	protected Message doInBackground(Void... params) {
		Message msg = new Message();
		try {
			
			Bundle parameters = new Bundle();
	        parameters.putString("message", helper.message);
	        parameters.putString("picture", helper.share.imageLink);
	        parameters.putString("name", helper.share.appName);
	        parameters.putString("caption",helper.share.shareName);
	        parameters.putString("link", helper.share.shareName);
			
	        try {
	            // The result of this first request is not kept; only the feed post's reply is
	            // stored.
	            helper.share.facebook.request("me");
	            helper.response = helper.share.facebook.request("me/feed", 
	                                                   parameters, 
	                                                   "POST");

	        // log message
	        Log.e("Facebook", "Facebook got response: "+helper.response);
	           
	        } catch (Exception e) {
	        	Log.e("Facebook", "Facebook Something went wrong. Please try again.");
	        	e.printStackTrace();
	        } 
	    	
	    	// This is set even when the post throws and is caught above, so success is decided
	    	// later from the text in response. what stays at 0 only if an error escapes the inner
	    	// try.
	    	msg.what = 1;
	        
		} catch (Exception e) {
			Log.e("Facebook", "Facebook Exception Something went wrong. Please try again.");
			e.printStackTrace();
		} catch (Throwable t){
			Log.e("Facebook", "Facebook Throwable Something went wrong. Please try again.");
			t.printStackTrace();
		}
		
		return msg;
	}
	
	protected void showShareResult(Message msg){
		if (msg.what == 1) {
			Log.e("Facebook", "Facebook got response: "+helper.response);
            // A null, empty or "false" reply, or one containing error_data, counts as failure; any
            // other text counts as success.
            if (helper.response == null || helper.response.equals("") ||
                    helper.response.equals("false") || helper.response.contains("error_data")) {
                Toast.makeText(helper.share.context, 
                               "Something went wrong. Please try again.", 
                               Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(helper.share.context, 
                		"You have recommended this app on Facebook, thank you.", 
                		Toast.LENGTH_SHORT).show();
            }
            Log.e("Facebook", "Facebook onPostExecute");
            // The share screen is finished after either toast, but only when what is 1.
            helper.share.finish();
		}
	}

	@Override
	protected void onPostExecute(Message msg) {
		showShareResult(msg);
	}

	@Override
	protected void onPreExecute() {
		
	}
	
}
