/*
 * Shows contacts that have phone numbers, taken from the ContactProvider returned by
 * ContactProvider.getInstance(), so the user can add one to the block list. The list is loaded
 * once in onCreate. Changes to the address book show only after the activity is created again.
 * addToBlockList uses a list position as an index into contacts, so that list has to match the
 * adapter's order.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class ContactsList extends Activity {

	ListView contactsListView;
	List contacts;
	Handler handler;
	/**
	 * Set when the activity object is constructed, before onCreate uses it to load contacts.
	 */
	final ContactProvider contactProvider = ContactProvider.getInstance();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final String[] sortTypes;
		switch (item.getItemId()) {
			case R.id.select_contactslist_order:
				sortTypes = getResources().getStringArray(R.array.select_contactslist_order);
				new AlertDialog.Builder(ContactsList.this)
					.setTitle(getString(R.string.select_order_dialog))
					.setItems(sortTypes, new ContactSortListener(this) ).show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.contactslist, menu);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.contactslist);

		// Loaded once here; onResume only moves focus and does not reload.
		contacts = contactProvider.loadAll(this);
		contactsListView = (ListView)findViewById(R.id.contactslist);
		contactsListView.setItemsCanFocus(false);
		contactsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		ContactsAdapter contactsAdapter =  new ContactsAdapter(getApplicationContext(),
				contacts);
		contactsListView.setAdapter(contactsAdapter);
    	contactsListView.setOnItemClickListener(new ContactItemClickListener(this));

		Button searchBtn = (Button)this.findViewById(R.id.searchButton);
		searchBtn.setOnClickListener(new ContactSearchClickListener(this));
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		contactsListView.requestFocus();
	}

	/** Adds the selected contact to the block list; false if it already exists. */
	static boolean addToBlockList(ContactsList list, int position) {
		// first holds the name and second the number, in the order the provider's search builds
		// the pairs.
		String name = ((StringPair) list.contacts.get(position)).first;
		String number = ((StringPair) list.contacts.get(position)).second;
		CallFilterDatabase filterdb = new CallFilterDatabase(list);
		boolean added;
		// A result of 2 from saveEntry means the entry already exists; a toast is shown and false
		// is returned.
		if (filterdb.saveEntry(new CallRule(name, number, 0)) == 2) {
			// A duplicate shows a toast and returns false; any other saveEntry result counts as
			// added.
			Toast.makeText(list, R.string.already_exist, Toast.LENGTH_LONG).show();
			added = false;
		} else {
			added = true;
		}
		// The database is closed on both paths before the result is returned.
		filterdb.close();
		return added;
	}
}
