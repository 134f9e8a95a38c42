/*
 * Tests ContactsList, the screen that picks a contact's phone number and adds it as a rule. It
 * runs against a contacts provider filled through TableProvider with two contacts and three
 * numbers. The screen shows one row per phone number, so Alice appears once for each of her two
 * numbers. A number that is already listed gives a toast and keeps the screen open; a new one is
 * saved and closes the screen.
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
public class ContactsListTest {

	private static String shown(ContactsList screen) {
		return BlockListTest.rows(screen.contactsListView, R.id.calllog_name, R.id.calllog_number);
	}

	@Test
	public void listsSearchesOrdersAndTapAddsTheContact() throws InterruptedException {
		// Data rows link to contacts by their first value: contact 2, Alice, owns "03-2" and
		// "03-3".
		TableProvider.with("com.android.contacts", TableProvider.CONTACTS, TableProvider.PHONES,
				"INSERT INTO contacts VALUES (1, 'bob', 'b', 1), (2, 'Alice', 'a', 1)",
				"INSERT INTO data VALUES (1, '090-1'), (2, '03-2'), (2, '03-3')");
		// "032" is stored without a dash, yet "03-2" still counts as already listed.
		save(new CallRule("x", "032", 0));
		ContactsList screen = Robolectric.buildActivity(ContactsList.class).setup().get();
		assertEquals("Alice 03-2,Alice 03-3,bob 090-1,", shown(screen));
		shadowOf(screen).clickMenuItem(R.id.select_contactslist_order);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		// The second order option puts bob's row first.
		assertEquals("bob 090-1,Alice 03-2,Alice 03-3,", shown(screen));
		BlockListTest.search(screen, "al");
		// "al" finds "Alice" in either case.
		assertEquals("Alice 03-2,Alice 03-3,", shown(screen));
		screen.contactsListView.performItemClick(null, 0, 0);
		idle();
		assertEquals(screen.getString(R.string.already_exist), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// Position 1 of the filtered list is Alice's other number, "03-3".
		screen.contactsListView.performItemClick(null, 1, 1);
		assertTrue(screen.isFinishing());
		// Saved as id 2, after the rule stored first.
		assertEquals("Alice 03-3", stored(2).getName() + " " + stored(2).getNumber());
	}
}
