/*
 * Tests CalllogList, the screen that picks a caller from the call log and adds it as a rule. It
 * runs against a call_log provider filled through TableProvider and covers listing, reordering,
 * searching and tapping a row. Tapping a number that is already listed shows a toast and keeps the
 * screen open. Tapping a new number saves it and closes the screen.
 */
package jp.co.jalbevex.callfilterpro;

import static jp.co.jalbevex.callfilterpro.BlockListTest.idle;
import static jp.co.jalbevex.callfilterpro.BlockListTest.save;
import static jp.co.jalbevex.callfilterpro.BlockListTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalllogListTest {

	private static String shown(CalllogList screen) {
		return BlockListTest.rows(screen.callLogListView, R.id.calllog_name, R.id.calllog_number);
	}

	@Test
	public void listsIncomingCallsSearchesOrdersAndTapAddsTheCaller() throws InterruptedException {
		// Only Bob, amy and Zed are listed. The row with fourth value 2, the negative numbers and
		// the null number are all left out.
		TableProvider.with("call_log", TableProvider.CALLS,
				"INSERT INTO calls VALUES ('Bob', '0901', 4, 1), ('amy', '0902', 3, 3), ('Out', '0903', 5, 2),"
						+ " ('Zed', '0904', 2, 1), (null, '-1', 6, 1), (null, '-2', 7, 3), (null, '-3', 8, 1),"
						+ " (null, null, 9, 1)");
		// "09-04" is stored with a dash, yet it still counts as the same number as Zed's "0904".
		save(new CallRule("x", "09-04", 0));
		CalllogList screen = Robolectric.buildActivity(CalllogList.class).setup().get();
		// The default order follows the third value from highest to lowest: 4, 3, 2.
		assertEquals("Bob 0901,amy 0902,Zed 0904,", shown(screen));
		shadowOf(screen).clickMenuItem(R.id.select_callloglist_order);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		// The third order option sorts by name and ignores case, putting amy before Zed and Bob
		// last.
		assertEquals("amy 0902,Zed 0904,Bob 0901,", shown(screen));
		BlockListTest.search(screen, "z");
		// The search matches "Zed" from the lowercase "z".
		assertEquals("Zed 0904,", shown(screen));
		screen.callLogListView.performItemClick(null, 0, 0);
		idle();
		assertEquals(screen.getString(R.string.already_exist), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		BlockListTest.search(screen, "");
		screen.callLogListView.performItemClick(null, 0, 0);
		assertTrue(screen.isFinishing());
		// Saved as id 2, after the rule stored first.
		assertEquals("Bob 0901", stored(2).getName() + " " + stored(2).getNumber());
	}
}
