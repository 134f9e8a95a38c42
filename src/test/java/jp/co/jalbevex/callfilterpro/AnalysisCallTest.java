/*
 * Robolectric tests of the call analysis screen. Each case stores the filter switches, the last
 * incoming number and a set of rules, then opens the screen and checks the result text, the match
 * kind and the advice. Two radio buttons switch the view; the second gives advice tied to the
 * end-call setting.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnalysisCallTest {

	/**
	 * Resets everything the screen reads: both switches as strings, the last incoming number, and
	 * the rule table, which is emptied before the given rules are saved.
	 */
	private static void set(String unknown, String blockList, String number, CallRule... rules) {
		CallFilterDatabase db = new CallFilterDatabase(RuntimeEnvironment.getApplication());
		db.setPref("enableUnknown", unknown);
		db.setPref("enableBlockList", blockList);
		db.setPref("prevIncomingCall", number);
		db.deleteAllEntries();
		for (CallRule r : rules) {
			db.saveEntry(r);
		}
		db.close();
	}

	private static String text(AnalysisCall a, int id) {
		TextView v = a.findViewById(id);
		// A hidden view reads as "-", so each expected string also checks visibility.
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "-";
	}

	// result | blocked by (or "-" when hidden) | advice, after picking the radio button
	private static String show(AnalysisCall a, int radio) {
		a.findViewById(radio).performClick();
		// When the blocked panel is hidden its detail is reported as "-" without reading it.
		String by = a.findViewById(R.id.AnalysisBlocked).getVisibility() == View.VISIBLE ? text(a, R.id.AnalysisBlockedBy) : "-";
		return text(a, R.id.AnalysisFilterResut) + "|" + by + "|" + text(a, R.id.AdviceMessage);
	}

	private static String analyse(int radio) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisCall.class);
		// An explicit intent with no extras, so the screen works only from what set stored.
		return show(Robolectric.buildActivity(AnalysisCall.class, intent).setup().get(), radio);
	}

	private static String s(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void analysisFromSettingsShowsLastCallForBothViews() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// With nothing stored yet there is no last call, so the click should only show a toast and
		// start no screen.
		settings.findPreference("analysis").performClick(settings.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(s(R.string.no_incoming), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());

		set("false", "true", "0311112222", new CallRule("A", "0311112222", 0));
		settings.findPreference("analysis").performClick(settings.getPreferenceScreen());
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(AnalysisCall.class.getName(), intent.getComponent().getClassName());
		AnalysisCall a = Robolectric.buildActivity(AnalysisCall.class, intent).setup().get();
		assertEquals("已拦截|" + s(R.string.analysys_blockby_number) + "|" + s(R.string.analysys_advice_normal),
				show(a, R.id.AnalysisRadio01));
		assertEquals("0311112222", text(a, R.id.AnalysisIncomingNum));
		assertEquals("已拦截|" + s(R.string.analysys_blockby_number) + "|" + s(R.string.analysys_advice_voicemail_option),
				show(a, R.id.AnalysisRadio02));
	}

	@Test
	public void adviceFollowsMatchKindAndSettings() {
		set("true", "false", "");
		// "" is a hidden caller; with the unknown switch on it is blocked and the match-kind line
		// stays hidden.
		assertEquals("已拦截|-|" + s(R.string.analysys_advice_normal), analyse(R.id.AnalysisRadio01));
		set("false", "true", "");
		// Hidden caller with the unknown switch off: not blocked, and the advice points at that
		// checkbox.
		assertEquals("未拦截|-|" + s(R.string.analysys_advice_checkbox2), analyse(R.id.AnalysisRadio01));
		set("false", "true", "0120123456", new CallRule("B", "0120", 1));
		assertEquals("已拦截|" + s(R.string.analysys_blockby_startwith) + "|" + s(R.string.analysys_advice_normal), analyse(R.id.AnalysisRadio01));
		set("false", "true", "0120123456", new CallRule("C", "", 2));
		assertEquals("已拦截|" + s(R.string.analysys_blockby_notincontacts) + "|" + s(R.string.analysys_advice_normal), analyse(R.id.AnalysisRadio01));
		set("false", "true", "0120123456", new CallRule("D", "0999", 0));
		assertEquals("未拦截|-|" + s(R.string.analysys_advice_nomatch), analyse(R.id.AnalysisRadio01));
		set("false", "false", "0120123456", new CallRule("B", "0120", 1));
		assertEquals("未拦截|-|" + s(R.string.analysys_advice_checkbox1), analyse(R.id.AnalysisRadio01));
		// Written straight to the default preferences, the end-call switch stays on for the rest
		// of this test, so both later checks on the second radio button see it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("endcall_action", true).commit();
		assertEquals("未拦截|-|" + s(R.string.analysys_advice_voicemail_notblock), analyse(R.id.AnalysisRadio02));
		set("true", "false", "");
		assertEquals("已拦截|-|" + s(R.string.analysys_advice_voicemail_normal), analyse(R.id.AnalysisRadio02));
	}
}
