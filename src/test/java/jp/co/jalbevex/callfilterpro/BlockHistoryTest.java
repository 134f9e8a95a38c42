/*
 * Robolectric tests of the block history screen and of how the block log is trimmed. Entries go in
 * through insertBlockLog; the screen's two tabs are then checked for order, text and icons, and
 * the dialog opened by a tapped row is used to dial, restore an SMS or delete. A stub SMS content
 * provider records what a restore inserts.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BlockHistoryTest {

	/**
	 * Registered under the sms authority, it keeps the values of each insert and does nothing on
	 * other calls. The list is static, so the test clears it before use.
	 */
	public static class SmsProvider extends ContentProvider {
		static final List<ContentValues> inserted = new ArrayList<>();

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { inserted.add(v); return Uri.withAppendedPath(u, "1"); }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Logs with rule id 1 and an empty name; kind 1 is a call and 2 an SMS, action 0 hung up and 1
	 * silenced.
	 */
	private static void log(int kind, int action, String number, String message) {
		CallFilterDatabase db = new CallFilterDatabase(RuntimeEnvironment.getApplication());
		db.insertBlockLog(new BlockLogEntry(kind, action, 1, "", number, message));
		db.close();
	}

	private static void pick(ListView list, int position, int item) {
		// The row view comes fresh from the adapter; the looper is drained so the dialog shows,
		// then the item is clicked and the looper drained again so its effect lands.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static int icon(ListView list, int position) {
		ImageView v = list.getAdapter().getView(position, null, list).findViewById(R.id.type_icon);
		// Reads back the drawable resource the row's bitmap was made from, so icons compare by
		// resource id.
		return shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	@Test
	public void historyListsCallsAndSmsAndActsOnThem() {
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		SmsProvider.inserted.clear();
		// Four entries alternate between kinds; each tab lists only its own kind, newest first.
		log(1, 0, "03-1111-2222", null);
		log(2, 0, "0900", "spam");
		log(1, 1, "0311113333", null);
		log(2, 0, "0800", "ad");
		BlockHistory h = Robolectric.buildActivity(BlockHistory.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView calls = h.findViewById(R.id.callhistory);
		ListView sms = h.findViewById(R.id.smshistory);
		assertEquals(2, h.getTabHost().getTabWidget().getTabCount());
		// Position 0 is the last call logged, the silenced one, so it has the silent icon;
		// position 1 is the hung-up call with the missed-call icon.
		assertEquals("0311113333", text(calls, 0, R.id.blockhistory_call_number));
		assertEquals(R.drawable.stat_sys_ringer_silent, icon(calls, 0));
		assertEquals(R.drawable.stat_notify_missed_call, icon(calls, 1));
		assertEquals("ad", text(sms, 0, R.id.blockhistory_sms_sms));
		assertEquals("0900", text(sms, 1, R.id.blockhistory_sms_name));

		// Item 1 on the older call dials it; the hyphens of 03-1111-2222 are gone from the tel
		// URI.
		pick(calls, 1, 1);
		Intent dial = shadowOf((Activity) h).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0311112222", dial.getDataString());
		// Item 0 deletes the newest call, leaving only 03-1111-2222.
		pick(calls, 0, 0);
		assertEquals(1, calls.getAdapter().getCount());
		assertEquals("03-1111-2222", text(calls, 0, R.id.blockhistory_call_number));

		// Item 1 on the older SMS puts it back as an inbox message, type 1, with its address and
		// body.
		pick(sms, 1, 1);
		ContentValues restored = SmsProvider.inserted.get(0);
		assertEquals("0900", restored.getAsString("address"));
		assertEquals("spam", restored.getAsString("body"));
		assertEquals(1, (int) restored.getAsInteger("type"));
		pick(sms, 0, 0);
		assertEquals(1, sms.getAdapter().getCount());
		assertEquals("spam", text(sms, 0, R.id.blockhistory_sms_sms));

		// A new SMS shows only once the refresh item reloads the lists.
		log(2, 0, "0700", "new");
		assertTrue(h.onOptionsItemSelected(new RoboMenuItem(R.id.refresh_history)));
		assertEquals(2, sms.getAdapter().getCount());
		// Remove-all asks first; only the positive button empties both tabs.
		h.onOptionsItemSelected(new RoboMenuItem(R.id.remove_all));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, calls.getAdapter().getCount());
		assertEquals(0, sms.getAdapter().getCount());
	}

	@Test
	public void logKeepsNewestHundredPerKind() {
		// One SMS is logged before 101 calls, n0 to n100.
		log(2, 0, "0800", "kept");
		for (int i = 0; i <= 100; i++) {
			log(1, 0, "n" + i, null);
		}
		CallFilterDatabase db = new CallFilterDatabase(RuntimeEnvironment.getApplication());
		Cursor c = db.queryBlockLogs(1, "_id");
		// Only the newest 100 calls are kept, so n0 is gone and n1 is the lowest id left.
		assertEquals(100, c.getCount());
		c.moveToFirst();
		assertEquals("n1", c.getString(c.getColumnIndex("phone_number")));
		c.close();
		// The SMS survives, so the trim counts each kind on its own.
		c = db.queryBlockLogs(2, null);
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}
}
