/*
 * Drives CallFilterService through Robolectric's shadow TelephonyManager to see which incoming
 * calls it silences. ring() sets RINGING with a number, samples the ringer mode, then sets IDLE
 * and requires the normal mode to be back. Rules and switches go into the same CallFilterDatabase
 * the service reads. Results are checked in the prefs prevIncomingCall and prevBlocking and in the
 * call block log, read through log() and last(). The scheduled test moves the default time zone so
 * that the local clock reads 06:xx during the rings.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CallFilterServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private final CallFilterDatabase db = new CallFilterDatabase(app);
	private ShadowTelephonyManager phone;

	@Before
	public void setUp() {
		// The static flag is cleared so that a start from an earlier test cannot change what this
		// test's service does on creation.
		CallFilterService.started = false;
		phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// Android reports the current state to a new listener later, Robolectric inside listen(): not idle, which needs prefs.
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Set before the service starts. The hidden-caller test shows that a switch changed later
		// only takes effect after another startCommand.
		db.setPref("enableBlockList", "true");
	}

	@After
	public void tearDown() {
		db.close();
	}

	private ServiceController<CallFilterService> startService() {
		return Robolectric.buildService(CallFilterService.class).create();
	}

	/** Rings and hangs up; returns whether the ringer was silenced while ringing. */
	private boolean ring(String number) {
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		// Read while the state is still RINGING. The listener runs inside setCallState, so the
		// mode already shows the service's decision.
		boolean silenced = audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Every hang-up, blocked or not, must restore the normal ringer mode.
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		return silenced;
	}

	private Cursor log() {
		// Log type 1 holds calls; CallReceiverTest reads type 2 for SMS.
		Cursor c = db.queryBlockLogs(1, null);
		// Moves to the last row, which the tests treat as the newest entry.
		c.moveToLast();
		return c;
	}

	private String last(Cursor c, String column) {
		return c.getString(c.getColumnIndex(column));
	}

	@Test
	public void listedNumberIsSilencedAndLoggedUnlistedRingsOn() {
		// A three-argument rule, kind 0, matching this exact number.
		db.saveEntry(new CallRule("Spam", "0312345678", 0));
		startService();
		assertTrue(ring("0312345678"));
		assertEquals("0312345678", db.getPref("prevIncomingCall", ""));
		assertEquals("true", db.getPref("prevBlocking", ""));
		// The unlisted number rings normally and sets prevBlocking to "false", and the log stays
		// at one row.
		assertFalse(ring("0399999999"));
		assertEquals("false", db.getPref("prevBlocking", ""));
		Cursor c = log();
		assertEquals(1, c.getCount());
		assertEquals("Spam", last(c, "person_name"));
		assertEquals("0312345678", last(c, "phone_number"));
		// This rule has no schedule and logs action_type "0"; the scheduled rules below log "1".
		assertEquals("0", last(c, "action_type"));
		c.close();
	}

	@Test
	public void hiddenCallerIsBlockedOnlyWithUnknownOn() {
		ServiceController<CallFilterService> service = startService();
		assertFalse(ring(null));
		db.setPref("enableUnknown", "true");
		// Another start command makes the running service read the enableUnknown switch that was
		// just changed.
		service.startCommand(0, 1);
		assertTrue(ring(null));
		// A hidden caller is recorded as the text "null".
		assertEquals("null", db.getPref("prevIncomingCall", ""));
		Cursor c = log();
		assertEquals(1, c.getCount());
		assertEquals(app.getString(R.string.noname_call), last(c, "person_name"));
		c.close();
	}

	@Test
	public void startsWithAndNotInContactsRulesBlockTheirCallers() {
		// Alice is a contact, so the not-in-contacts rule added later must let her ring.
		CallFilterCheckerTest.Contacts.register().names.put("0311112222", "Alice");
		db.saveEntry(new CallRule("Mobiles", "090", 1));
		startService();
		assertTrue(ring("09012345678"));
		assertFalse(ring("0399998888"));
		// Saved while the service is running, and it applies to the next ring without a restart.
		db.saveEntry(new CallRule("Strangers", "", 2));
		assertTrue(ring("0399998888"));
		assertFalse(ring("0311112222"));
		Cursor c = log();
		assertEquals(2, c.getCount());
		assertEquals("0399998888", last(c, "phone_number"));
		c.close();
	}

	@Test
	public void scheduledRuleSilencesOnlyInsideItsDaysAndHours() {
		TimeZone saved = TimeZone.getDefault();
		// The UTC hour is taken once, and the zone chosen from it makes the local hour 6.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// For example, UTC 03 gives GMT+03 and local 06, while UTC 20 gives -14, which is below
		// -12, so 30-20 = 10 is used and local time is 06 of the next day. The offset stays
		// between -12 and +11.
		int offset = 6 - utcHour < -12 ? 30 - utcHour : 6 - utcHour;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		try {
			// DAY_OF_WEEK starts at 1 for Sunday, so day is 0 for Sunday, and bit 0 is Sunday's
			// bit in the days mask.
			int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
			int today = 1 << day;
			// (day + 6) % 7 is the day before: Sunday (0) gives Saturday (6).
			int yesterday = 1 << (day + 6) % 7;
			// At 06:xx, "In" (500-800) covers the ring and "Out" (800-1000) does not.
			db.saveEntry(new CallRule(0, "In", "0311111111", 0, 1, 1, 500, 800, today, 3, 3));
			db.saveEntry(new CallRule(0, "Out", "0322222222", 0, 1, 1, 800, 1000, today, 3, 3));
			// The window 2200-700 runs past midnight. The window that began yesterday at 22:00
			// covers 06:xx today.
			db.saveEntry(new CallRule(0, "Night", "0333333333", 0, 1, 1, 2200, 700, yesterday, 3, 3));
			// The same window with today's bit only begins tonight, so at 06:xx it does not match.
			db.saveEntry(new CallRule(0, "Tonight", "0344444444", 0, 1, 1, 2200, 700, today, 3, 3));
			startService();
			assertTrue(ring("0311111111"));
			assertFalse(ring("0322222222"));
			assertTrue(ring("0333333333"));
			assertFalse(ring("0344444444"));
			Cursor c = log();
			// Only "In" and "Night" are logged.
			assertEquals(2, c.getCount());
			assertEquals("1", last(c, "action_type"));
			c.close();
		} finally {
			// Restored in finally so the moved zone cannot reach later tests in the same JVM.
			TimeZone.setDefault(saved);
		}
	}
}
