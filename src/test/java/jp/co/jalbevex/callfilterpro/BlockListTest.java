/*
 * Robolectric tests of the block list screen: adding rules by each path of the add menu,
 * searching, ordering, removing all, editing and deleting one rule, and the duplicate check in
 * saveEntry. Helpers write and read rules straight through the database, drive menus and row taps
 * into the dialogs they open, and flatten the list into "name number," text for one-line
 * comparisons.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

	private ActivityController<BlockList> controller;
	private BlockList list;

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Writes rules directly, not through the screen; the tests rely on ids following save order
	 * from 1 in a fresh database.
	 */
	static void save(CallRule... rules) {
		CallFilterDatabase db = new CallFilterDatabase(RuntimeEnvironment.getApplication());
		for (CallRule r : rules) {
			db.saveEntry(r);
		}
		db.close();
	}

	static CallRule stored(int id) {
		CallFilterDatabase db = new CallFilterDatabase(RuntimeEnvironment.getApplication());
		CallRule r = db.getEntryById(id);
		db.close();
		return r;
	}

	/**
	 * Builds a fresh row per position and joins name and number, so an empty number still leaves
	 * "name ,".
	 */
	static String rows(ListView view, int nameId, int numberId) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			s.append(((TextView) row.findViewById(nameId)).getText()).append(' ')
					.append(((TextView) row.findViewById(numberId)).getText()).append(',');
		}
		return s.toString();
	}

	// Types into the search field and presses the search button, which reloads on a worker thread.
	static void search(Activity screen, String text) throws InterruptedException {
		((EditText) screen.findViewById(R.id.searchEdit)).setText(text);
		Button button = screen.findViewById(R.id.searchButton);
		button.performClick();
		// The button stays unclickable until the reload ends; this polls up to 500 times at 10 ms,
		// about five seconds, draining the main looper each time so the posted update can run.
		for (int i = 0; i < 500 && !button.isClickable(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(button.isClickable());
	}

	private BlockList open() {
		controller = Robolectric.buildActivity(BlockList.class).setup();
		return list = controller.get();
	}

	private String shown() {
		return rows((ListView) list.findViewById(R.id.blocklist), R.id.blocklist_name, R.id.blocklist_number);
	}

	/**
	 * An item of -1 only opens the menu's dialog and leaves it for the test to inspect or drive.
	 */
	private void menu(int id, int item) {
		shadowOf(list).clickMenuItem(id);
		choose(item);
	}

	private void tap(int row, int item) {
		((ListView) list.findViewById(R.id.blocklist)).performItemClick(null, row, row);
		choose(item);
	}

	private static void choose(int item) {
		idle();
		// A negative item leaves the dialog open and unclicked.
		if (item >= 0) {
			shadowOf(dialog()).clickOnItem(item);
			idle();
		}
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void ok(String number, String name) {
		AlertDialog d = dialog();
		((EditText) d.findViewById(R.id.number_edit)).setText(number);
		if (name != null) {
			((EditText) d.findViewById(R.id.name_edit)).setText(name);
		}
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private void pickFirst(Class<? extends Activity> screen, int listId) {
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(screen, intent).setup().get();
		((ListView) picker.findViewById(listId)).performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void eachAddPathAddsItsRuleAndASecondAddIsRefused() {
		// One contact, Ann with 011, and one call log entry, Cal with 022, are the first rows the
		// two pickers offer.
		TableProvider.with("com.android.contacts", TableProvider.CONTACTS, TableProvider.PHONES,
				"INSERT INTO contacts VALUES (1, 'Ann', 'a', 1)", "INSERT INTO data VALUES (1, '011')");
		TableProvider.with("call_log", TableProvider.CALLS, "INSERT INTO calls VALUES ('Cal', '022', 1, 1)");
		open();
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty_list).getVisibility());
		// Item 4 adds the not-in-contacts rule; the menu then offers only four items, since a
		// second such rule is refused.
		menu(R.id.add_number, 4);
		menu(R.id.add_number, -1);
		assertEquals(4, dialog().getListView().getAdapter().getCount());
		// Item 3 of the shorter menu asks for a number and a name.
		choose(3);
		ok("03-1234", "Bob");
		menu(R.id.add_number, 2);
		// Item 2 adds a start-with rule; with no name typed it gets the default name seen in the
		// expected rows.
		ok("090", null);
		menu(R.id.add_number, 3);
		// 031234 is 03-1234 without the hyphen, so it counts as a duplicate and only the toast
		// shows.
		ok("031234", "Dup");
		assertEquals(list.getString(R.string.already_exist), ShadowToast.getTextOfLatestToast());
		menu(R.id.add_number, 0);
		pickFirst(ContactsList.class, R.id.contactslist);
		menu(R.id.add_number, 1);
		pickFirst(CalllogList.class, R.id.callloglist);
		// Pausing and resuming reloads the list, so the rules added through the pickers appear.
		controller.pause().resume();
		// Rules show in save order, except the not-in-contacts rule, which comes last though it
		// was saved first.
		assertEquals("Bob 03-1234,start With... 090,Ann 011,Cal 022,Not in contacts ,", shown());
		assertEquals(View.GONE, list.findViewById(R.id.empty_list).getVisibility());
	}

	@Test
	public void searchOrderAndRemoveAllChangeTheList() throws InterruptedException {
		save(new CallRule("Not in contacts", "", 2), new CallRule("Bob", "1", 0), new CallRule("amy", "2", 0),
				new CallRule("Abe", "3", 0));
		open();
		assertEquals("Bob 1,amy 2,Abe 3,Not in contacts ,", shown());
		menu(R.id.search_blocklist, -1);
		assertEquals(View.VISIBLE, list.findViewById(R.id.linearlayout_search).getVisibility());
		// The match is on the name, ignoring case: amy and Abe match, Bob does not, and the
		// not-in-contacts row is left out though its name holds an a.
		search(list, "a");
		assertEquals("amy 2,Abe 3,", shown());
		menu(R.id.search_blocklist, -1);
		assertEquals(View.GONE, list.findViewById(R.id.linearlayout_search).getVisibility());
		// Item 2 is person_name DESC; the expected order amy, Bob, Abe puts lowercase above
		// uppercase, the not-in-contacts row stays last, and the search text no longer filters.
		menu(R.id.select_blocklist_order, 2);
		assertEquals("amy 2,Bob 1,Abe 3,Not in contacts ,", shown());
		// Remove-all needs its confirmation; after it the empty view shows again.
		menu(R.id.remove_all, -1);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", shown());
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty_list).getVisibility());
	}

	@Test
	public void rowEditDialogEditScreenAndDeleteChangeTheRule() {
		save(new CallRule("Bob", "0901", 0), new CallRule("start With...", "03", 1));
		open();
		// Item 2 of a number rule's dialog opens the number editor, filled with the stored number.
		tap(0, 2);
		assertEquals("0901", ((EditText) dialog().findViewById(R.id.number_edit)).getText().toString());
		ok("0902", "Rob");
		// The edit overwrites rule 1 in place rather than adding another.
		assertEquals("Rob 0902", stored(1).getName() + " " + stored(1).getNumber());
		tap(1, -1);
		// The start-with rule's dialog offers only two items.
		assertEquals(2, dialog().getListView().getAdapter().getCount());
		choose(1);
		Intent edit = shadowOf(list).getNextStartedActivity();
		// Item 1 opens the edit screen, titled with the number, then the name.
		assertEquals("03 / start With...", Robolectric.buildActivity(EditBlockList.class, edit).setup().get().getTitle().toString());
		// Item 0 deletes the rule at once, with no confirmation step.
		tap(1, 0);
		assertNull(stored(2));
		assertEquals("Rob 0902,", shown());
	}

	@Test
	public void duplicateIsFoundByTheNormalisedNumber() {
		CallFilterDatabase db = new CallFilterDatabase(RuntimeEnvironment.getApplication());
		// 0 for a new rule and 2 when the normalised number is already stored: "(03) 12,34"
		// reduces to the same digits as "03-1234", while "3-1234" lacks the leading zero and is
		// new.
		assertEquals(0, db.saveEntry(new CallRule("a", "03-1234", 0)));
		assertEquals(2, db.saveEntry(new CallRule("b", "(03) 12,34", 0)));
		assertEquals(0, db.saveEntry(new CallRule("c", "3-1234", 0)));
		db.close();
	}
}
