/*
 * Sort dialog for the call log: choice 1 sorts by name ascending, 2 by name descending, any other
 * by date newest first. The logs are then reloaded and a new adapter is set on the list view.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class CallLogSortListener implements DialogInterface.OnClickListener
{
	private CalllogList callLogList;

	CallLogSortListener( CalllogList callLogList )
	{
		this.callLogList = callLogList;
	}
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		// The default covers choice 0 and any index other than 1 or 2.
		String orderString = "date DESC";
		if( which == 1 )
			orderString = "name";
		else if( which == 2 )
			orderString = "name DESC";
		this.callLogList.loadCallLogs( null, orderString );
		// A new adapter wraps the reloaded callLogs, so the list shows the new order.
		CallLogAdapter adapter = new CallLogAdapter( this.callLogList.getApplicationContext(), this.callLogList.callLogs );
		this.callLogList.callLogListView.setAdapter( adapter );
	}
}
