/*
 * Lists call-log entries other than outgoing calls so the user can pick a number to add to the
 * block list. onResume reloads the entries every time the activity comes to the foreground and
 * binds a new CallLogAdapter to them. loadCallLogs takes an optional name prefix and an optional
 * sort order. addToBlockList uses a list position as an index into callLogs, so callLogs has to be
 * the same list the view is showing.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CalllogList extends Activity {
	ListView callLogListView;
	/**
	 * Holds CallLogEntry objects. Each load replaces it with a new list instead of clearing the
	 * old one, so an adapter built earlier keeps its own list.
	 */
	List callLogs;
	Handler handler;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final String[] sortTypes;
		switch (item.getItemId()) {
			case R.id.select_callloglist_order:
				sortTypes = getResources().getStringArray(R.array.select_callloglist_order);
				// The chosen sort item is handled by CallLogSortListener.
				new AlertDialog.Builder(this)
					.setTitle(getString(R.string.select_order_dialog))
					.setItems(sortTypes, new CallLogSortListener(this) ).show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.callloglist, menu);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.callloglist);

		callLogListView = (ListView)findViewById(R.id.callloglist);
		callLogListView.setItemsCanFocus(false);
    	callLogListView.setOnItemClickListener(new CallLogItemClickListener(this));
    	Button searchBtn = (Button)this.findViewById(R.id.searchButton);
    	searchBtn.setOnClickListener(new CalllogRefreshListener(this));
	}

	@Override
	protected void onResume() {
		// Must run before the adapter is built, because it replaces callLogs with the new results.
		loadCallLogs(null, null);
		callLogListView = (ListView)findViewById(R.id.callloglist);
		CallLogAdapter callLogAdapter = new CallLogAdapter(getApplicationContext(),
				callLogs);
		callLogListView.setAdapter(callLogAdapter);
		callLogListView.requestFocus();
		super.onResume();
	}

	final void loadCallLogs(CharSequence start, String order) {
		/**
		 * START a query.
		 */
		String sortOrder,sQuery;
		callLogs = new ArrayList();
		String[] args = null;
		sQuery = null;
	    // Prefix search: "ab" becomes the argument "AB*", matched with GLOB against UPPER(name).
	    // GLOB is case sensitive, which is why both sides are upper-cased. Entries with no cached
	    // name never match.
	    if(start!=null){
	    	sQuery = 
	    		"UPPER(" + CallLog.Calls.CACHED_NAME + ")"
	    		+ " GLOB ?";
	        args = new String[] {
	        		(start.toString().toUpperCase()+"*") };
	    }
	    // With no order given, the provider's default sort (newest first) is used.
	    if (order == null) {
	    	sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;
	    }
	    else {
	    	sortOrder = order;
	    }



		// A null projection returns every column, and the indexes are looked up by name below.
		Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI,
				null/*projection*/, sQuery/*selection*/, args/*selectionArgs*/,
				sortOrder
/*sortOrder*/);

		if (c != null) {
			int colName,colNumber,colType,colDate;
			colName = c.getColumnIndex(CallLog.Calls.CACHED_NAME);
			colNumber = c.getColumnIndex(CallLog.Calls.NUMBER);
			colDate = c.getColumnIndex(CallLog.Calls.DATE);
			colType = c.getColumnIndex(CallLog.Calls.TYPE);

			if(c.moveToFirst()){
				do {
					// Skip outgoing calls and private or unknown numbers.
					String name = c.getString(colName);
					String number = c.getString(colNumber);
					long date = c.getLong(colDate);
					int type = c.getInt(colType);
					// Only outgoing calls are dropped; incoming, missed and any other types are
					// kept.
					if (type != CallLog.Calls.OUTGOING_TYPE) {
						// A null number and these negative numbers are the call log's markers for
						// hidden or unknown callers and are skipped.
						if(number != null && !((number.equals("-1") || (number.equals("-2")) || number.equals("-3")))){
							CallLogEntry entry = new CallLogEntry(name,number,date);
							callLogs.add(entry);
						}
					}
				} while (c.moveToNext());
			}
			/**
			 * END a query.
			 */
			c.close();
		}
	}

	/** Adds the selected call log entry to the block list; false if it already exists. */
	static boolean addToBlockList(CalllogList list, int position) {
		// The position indexes callLogs directly, so it has to follow the adapter's order.
		String name = ((CallLogEntry) list.callLogs.get(position)).name;
		String number = ((CallLogEntry) list.callLogs.get(position)).number;
		CallFilterDatabase filterdb = new CallFilterDatabase(list);
		boolean added;
		// A result of 2 from saveEntry means the number already exists.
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
