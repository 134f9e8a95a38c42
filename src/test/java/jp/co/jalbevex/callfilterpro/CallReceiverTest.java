/*
 * Tests CallReceiver with broadcasts built the way Android sends them. SMS arrive as an ordered
 * SMS_RECEIVED broadcast of PDUs built here. An outgoing call is an ordered NEW_OUTGOING_CALL
 * whose result data is the number to dial, and a null result means the call was held. The
 * call_confirm and disable_confirm flags in the default SharedPreferences decide whether an
 * outgoing call is held for the CallConfirm screen. The last test checks that boot and phone-state
 * broadcasts start the service.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	private final Application app = RuntimeEnvironment.getApplication();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** GSM SMS-DELIVER PDU: no SMSC, national sender, 7-bit text. */
	private static byte[] pdu(String from, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.write(4);
		// The address length counts digits, not bytes.
		out.write(from.length());
		out.write(0x81);
		// An odd digit count is padded with F, so that each byte holds two digits.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			// Each pair is swapped because the first digit goes in the low nibble: "03" becomes
			// 0x30.
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		out.write(new byte[] {0, 0, 0x21, 0x10, 0x10, 0, 0, 0, 0}, 0, 9);
		// The user data length counts 7-bit characters, which here is text.length().
		out.write(text.length());
		int bits = 0, acc = 0;
		for (char ch : text.toCharArray()) {
			// Each character's 7 bits go above the bits still pending, low bits first.
			acc |= ch << bits;
			// Full bytes are flushed as soon as 8 bits are ready. "Hi" gives acc 0x48, then 0x34C8
			// at 14 bits, which writes 0xC8 and keeps 0x34 with 6 bits.
			for (bits += 7; bits >= 8; bits -= 8, acc >>= 8) {
				out.write(acc & 0xff);
			}
		}
		// Leftover bits, such as 0x34 in the "Hi" example, become the last byte.
		if (bits > 0) {
			out.write(acc);
		}
		return out.toByteArray();
	}

	/** Sends the SMS as Android does; returns whether a lower-priority receiver (the inbox) still got it. */
	private boolean smsReachesInbox(String from, String... parts) {
		boolean[] got = {false};
		// Registered with no priority given, so it sits behind CallReceiver in the ordered
		// broadcast.
		BroadcastReceiver inbox = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				got[0] = true;
			}
		};
		app.registerReceiver(inbox, new IntentFilter(SMS_RECEIVED));
		// One PDU per part, all from the same sender. The receiver is expected to join the parts,
		// as the SMS test's logged message shows.
		Object[] pdus = new Object[parts.length];
		for (int i = 0; i < parts.length; i++) {
			pdus[i] = pdu(from, parts[i]);
		}
		// Ordered, so an abort by CallReceiver keeps the broadcast from reaching the inbox
		// receiver.
		app.sendOrderedBroadcast(new Intent(SMS_RECEIVED).putExtra("pdus", pdus), null);
		idle();
		app.unregisterReceiver(inbox);
		return got[0];
	}

	/** Dials out as Android does; returns the result data CallReceiver leaves for the phone app (null: cancelled). */
	private String dialOut(String number) {
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		// The initial result data is the number itself. If the receiver leaves it unchanged, the
		// call goes through as dialled.
		app.sendOrderedBroadcast(call, null, null, null, Activity.RESULT_OK, number, null);
		idle();
		// Robolectric skips the final receiver once aborted, so the receiver's own result is read.
		for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(call)) {
			if (receiver instanceof CallReceiver) {
				// The pending result holds the data exactly as CallReceiver set it.
				return shadowOf(receiver).getOriginalPendingResult().getResultData();
			}
		}
		throw new AssertionError("CallReceiver is not registered");
	}

	private Intent confirmScreen() {
		Intent confirm = shadowOf(app).getNextStartedActivity();
		// Also consumes the started intent, so the next call sees the next launch.
		assertEquals(CallConfirm.class.getName(), confirm.getComponent().getClassName());
		return confirm;
	}

	private void setConfirm(String key) {
		// commit writes at once, so the receiver sees the flag on the very next broadcast.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
	}

	@Test
	public void smsFromListedSenderIsLoggedAndAborted() {
		CallFilterDatabase db = new CallFilterDatabase(app);
		db.setPref("enableBlockList", "true");
		db.saveEntry(new CallRule("Spam", "0312345678", 0));
		// Two parts from a listed sender never reach the inbox.
		assertFalse(smsReachesInbox("0312345678", "Buy cheap ", "pills now"));
		assertTrue(smsReachesInbox("0399998888", "Hello"));
		// Log type 2 holds blocked SMS.
		Cursor c = db.queryBlockLogs(2, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Buy cheap pills now", c.getString(c.getColumnIndex("msm_message")));
		assertEquals("0312345678", c.getString(c.getColumnIndex("phone_number")));
		c.close();
		db.close();
	}

	@Test
	public void confirmedOutgoingCallIsPlaced() {
		setConfirm("call_confirm");
		CallFilterCheckerTest.Contacts.register().names.put("0312345678", "Alice");
		// With confirmation on, the first dial is held (null) and the confirm screen is started.
		assertNull(dialOut("0312345678"));
		CallConfirm screen = Robolectric.buildActivity(CallConfirm.class, confirmScreen()).setup().get();
		assertEquals("0312345678", ((TextView) screen.findViewById(R.id.confirm_number)).getText().toString());
		assertEquals("Alice", ((TextView) screen.findViewById(R.id.confirm_name)).getText().toString());
		screen.findViewById(R.id.call).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0312345678", call.getDataString());
		assertTrue(screen.isFinishing());
		// After the screen placed the call, the same number passes unchanged instead of being held
		// again.
		assertEquals("0312345678", dialOut("0312345678"));
	}

	@Test
	public void cancelledCallIsAskedAgainAndLockedPhoneSkipsConfirmation() {
		setConfirm("call_confirm");
		setConfirm("disable_confirm");
		assertNull(dialOut("0312345678"));
		ActivityController<CallConfirm> screen = Robolectric.buildActivity(CallConfirm.class, confirmScreen()).setup();
		screen.get().findViewById(R.id.callcancel).performClick();
		assertTrue(screen.get().isFinishing());
		// The screen is fully destroyed before the next dial, as it would be after a cancel.
		screen.pause().stop().destroy();
		// A cancelled call is not remembered: dialling again is held again.
		assertNull(dialOut("0312345678"));
		confirmScreen();
		// Restricted input mode stands for a locked phone, where disable_confirm lets calls
		// through without the screen.
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		assertEquals("0399998888", dialOut("0399998888"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootAndPhoneStateStartTheService() {
		for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, TelephonyManager.ACTION_PHONE_STATE_CHANGED}) {
			app.sendBroadcast(new Intent(action));
			idle();
			// getNextStartedService consumes each start, so each action must start the service
			// itself.
			assertEquals(CallFilterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		}
	}
}
