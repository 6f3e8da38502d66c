/*
 * Tests of the recommend-a-friend screen. They cover the referral-code dialog that fetches this
 * install's code from the backend and may record a friend's code. They also cover the email, SMS
 * and share intents built from the stored code, and the share screen that posts through its
 * facebook field. answer fills and presses the dialog, and received waits for the code to arrive
 * and checks it against REF_ID. stored presets the two keys that the first test shows being
 * written after a dialog answer, then opens the screen. share builds the share screen straight
 * from a captured intent and waits for it to finish.
 */
package com.melremex.covertsecuritysystems.screens;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.content.Intent.*;
import static android.view.View.GONE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Recommend a friend, referral codes and Facebook sharing. */
public class RecommendTest extends AppTest {
	AcRecommendFriend open() {
		start();
		return tap(R.id.btn_recomend);
	}

	static AlertDialog answer(int button, String code) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's content view is the single EditText for the code; the returned dialog lets
		// callers compare instances.
		assertEquals("Do you have a referral code?", shadowOf(d).getTitle());
		((EditText) shadowOf(d).getView()).setText(code);
		d.getButton(button).performClick();
		return d;
	}

	String received(AcRecommendFriend r) {
		await(() -> ShadowToast.showedToast("Referral code received"));
		// The code shown on screen must match the one saved under REF_ID.
		String code = prefs.getString("REF_ID", "");
		assertEquals(code, ((TextView) r.findViewById(R.id.txv_unique_code)).getText().toString());
		return code;
	}

	String instance(AcRecommendFriend r) {
		// Builds the key format that the backend's referrer map uses: app id, a slash and the
		// instance id.
		return r.masterData.getAppID() + "/" + prefs.getString("INSTANCE_ID", "");
	}

	void stored(String code) {
		prefs.putString("ref_entered", "-1");
		prefs.putString("REF_ID", code);
		open();
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static ShareOnFacebook share(Intent i, int button) {
		ShareOnFacebook s = Robolectric.buildActivity(ShareOnFacebook.class, i).setup().get();
		s.findViewById(button).performClick();
		// Each button ends the share screen, so waiting for isFinishing means the post or the skip
		// is done.
		await(s::isFinishing);
		return s;
	}

	@Test
	public void referralDialogFetchesStoresAndShowsTheCodeAndTheReferrer() throws Exception {
		AcRecommendFriend a = open();
		// Declining with no code still fetches a six-character code of digits and capitals and
		// sets ref_entered to -1.
		answer(BUTTON_NEGATIVE, "");
		String friendCode = received(a), friend = instance(a);
		assertTrue(friendCode, friendCode.matches("[0-9A-Z]{6}"));
		assertEquals("-1", prefs.getString("ref_entered", ""));
		// Removing these keys and the toasts makes the next open act like a fresh install with a
		// new instance id.
		for (String key : new String[] { "INSTANCE_ID", "REF_ID", "ref_entered" })
			prefs.remove(key);
		ShadowToast.reset();
		AcRecommendFriend b = open();
		// Entering the friend's code yields a new code and ref_entered 1. The backend's private
		// static referrer map, read by reflection, links this instance to the friend's.
		AlertDialog d = answer(BUTTON_POSITIVE, friendCode);
		assertNotEquals(friendCode, received(b));
		assertEquals("1", prefs.getString("ref_entered", ""));
		Field referrer = Class.forName("backend.ReferralApi").getDeclaredField("referrer");
		referrer.setAccessible(true);
		assertEquals(friend, ((Map<?, ?>) referrer.get(null)).get(instance(b)));
		tap(R.id.btn_back_from_recommend);
		// Once a code is entered, the enter-referral button is hidden and reopening shows no new
		// dialog.
		assertEquals(GONE, tap(R.id.btn_recomend).findViewById(R.id.btn_enter_referral).getVisibility());
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void emptyCodeDoesNothingAndAStoredCodeIsKept() {
		prefs.putString("REF_ID", "KEEP1");
		open();
		// Confirming an empty code changes nothing, so the dialog appears again on the next open
		// as a new instance. Declining that one keeps KEEP1, and the received toast shows only
		// once.
		AlertDialog d = answer(BUTTON_POSITIVE, "");
		assertEquals("", prefs.getString("ref_entered", ""));
		tap(R.id.btn_back_from_recommend);
		AcRecommendFriend r = tap(R.id.btn_recomend);
		assertNotSame(d, answer(BUTTON_NEGATIVE, ""));
		assertEquals("KEEP1", received(r));
		assertEquals(1, shownToastCount());
	}

	@Test
	public void emailAndTextCarryTheReferralMessageWithTheCode() {
		stored("AB12");
		tap(R.id.send_email);
		// Email goes through a chooser wrapping an ACTION_SEND intent, while SMS is an
		// ACTION_SENDTO to smsto: with the text in sms_body.
		Intent chooser = next(), mail = chooser.getParcelableExtra(EXTRA_INTENT);
		assertEquals(ACTION_CHOOSER, chooser.getAction());
		assertEquals(ACTION_SEND, mail.getAction());
		assertEquals("You'll love Covert Salon", mail.getStringExtra(EXTRA_SUBJECT));
		assertEquals("Book at Covert Salon with my code AB12.", mail.getStringExtra(EXTRA_TEXT));
		tap(R.id.send_text);
		Intent sms = next();
		assertEquals(ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("Try Covert Salon! Use my code AB12 for a treat.", sms.getStringExtra("sms_body"));
	}

	@Test
	public void facebookSharingSignsInPostsThanksAndCloses() {
		stored("AB12");
		tap(R.id.send_facebook);
		Intent i = next();
		// The share intent carries the message, image link, app name and, under the key name, the
		// site link.
		String msg = "I recommend Covert Salon! My code: AB12", link = "http://salon.example";
		assertEquals(ShareOnFacebook.class.getName(), i.getComponent().getClassName());
		assertEquals(msg, i.getStringExtra("facebookMessage"));
		assertEquals("http://api.app-backend.example/itemimage.aspx?name=logo", i.getStringExtra("imageLink"));
		assertEquals(link, i.getStringExtra("name"));
		assertEquals("Covert Salon", i.getStringExtra("appname"));
		// The share button signs in and posts one feed entry with the message, link and app name;
		// the other button closes without posting.
		ShareOnFacebook fb = share(i, R.id.FacebookShareButton);
		assertEquals("You have recommended this app on Facebook, thank you.", getTextOfLatestToast());
		assertTrue(fb.facebook.isSessionValid());
		Bundle post = fb.facebook.feed.get(0);
		assertEquals(msg, post.getString("message"));
		assertEquals(link, post.getString("link"));
		assertEquals("Covert Salon", post.getString("name"));
		assertTrue(share(i, R.id.FacebookShareNotButton).facebook.feed.isEmpty());
	}

	@Test
	public void failedPostSaysSoAndCloses() {
		// An intent with only an empty message gives the failure toast and no feed entry.
		ShareOnFacebook fb = share(new Intent().putExtra("facebookMessage", ""), R.id.FacebookShareButton);
		assertEquals("Something went wrong. Please try again.", getTextOfLatestToast());
		assertTrue(fb.facebook.feed.isEmpty());
	}

	@Test
	public void backClosesRecommendAndGetVouchersOpensTheVouchers() {
		start();
		AcHome home = screen();
		tap(R.id.btn_recomend);
		// Back from the recommend screen returns to the same AcHome instance.
		assertSame(home, tap(R.id.btn_back_from_recommend));
		tap(R.id.btn_recomend);
		assertTrue(tap(R.id.btn_get_vouchers) instanceof AcVoucherList);
	}
}
