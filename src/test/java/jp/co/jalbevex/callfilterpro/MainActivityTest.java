/*
 * Robolectric tests of MainActivity's licence flow. launch() creates the activity, checks the
 * waiting text, then starts it and idles the main looper. Idling lets the refusal posted by
 * LicenseChecker.checkAccess reach the activity as dontAllow. Each test then uses the AlertDialog
 * that the refusal opens. The negative button only finishes the activity. The positive button
 * first starts a market: view of the app's own package and then finishes.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		// The check runs right after create() and before any idle. The licence answer is posted to
		// the main looper, so it can't have replaced this text yet.
		assertEquals(activity.getString(R.string.checking_license),
				((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		controller.start().resume().visible();
		// This idle runs the posted dontAllow, so the dialog and the refusal text exist when
		// launch() returns.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void refusedLicenceShowsUnlicensedDialog() {
		MainActivity activity = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.dont_allow),
				((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		// The default of -1 tells a missing key from a stored 0, so this check requires the
		// refusal to have written 0.
		assertEquals(0, activity.getSharedPreferences("prefSetting", 0).getLong("lct", -1));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs any work the button click queued, before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buyOpensMarketPage() {
		MainActivity activity = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// This pops the intent that startActivity recorded. A null here means nothing was started,
		// and the next line would throw.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=jp.co.jalbevex.callfilterpro", market.getDataString());
		assertTrue(activity.isFinishing());
	}
}
