/*
 * Tests the problem-report path. Settings' "send_report" preference starts SendReport. The test
 * stores the pref enableUnknown=true and launches SendReport with the intent it captured. Pressing
 * send with no radio selected shows the select_radio toast and starts nothing. Picking
 * RadioButton02 shows a toast, and sending then opens a mailto: intent whose body is the radio's
 * label followed by the stored pref.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendReportTest {

	@Test
	public void reportNeedsAProblemTypeThenMailsItWithSettings() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findPreference("send_report").performClick(settings.getPreferenceScreen());
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(SendReport.class.getName(), intent.getComponent().getClassName());
		// The pref is written before SendReport exists, so the value is present whenever the
		// report reads its settings.
		CallFilterDatabase db = new CallFilterDatabase(settings);
		db.setPref("enableUnknown", "true");
		db.close();
		SendReport report = Robolectric.buildActivity(SendReport.class, intent).setup().get();

		report.findViewById(R.id.SendButton).performClick();
		assertEquals(report.getString(R.string.select_radio), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(report).getNextStartedActivity());

		report.findViewById(R.id.RadioButton02).performClick();
		// The idle lets the radio's click handling show its toast before the toast text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(report.getString(R.string.vm_trouble), ShadowToast.getTextOfLatestToast());
		report.findViewById(R.id.SendButton).performClick();
		Intent mail = shadowOf(report).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + report.getString(R.string.report_address), mail.getDataString());
		// With enableUnknown set to "true", the body is the label, a newline, then
		// "enableUnknown-true|": key, dash, value and a closing "|".
		assertEquals(report.getString(R.string.RadioButton02) + "\nenableUnknown-true|", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
