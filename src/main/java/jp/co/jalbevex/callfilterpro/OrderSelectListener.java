package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

/**
 * Reloads the block list in the order picked from the dialog.
 */
final class OrderSelectListener implements DialogInterface.OnClickListener
{
	private BlockList list;

	OrderSelectListener( BlockList list )
	{
		this.list = list;
	}
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		// Any index other than 1 or 2 falls back to the order of registration.
		String orderString = "_id";
		if( which == 1 )
			orderString = "person_name";
		else if( which == 2 )
			orderString = "person_name DESC";
		// The order strings are SQL sort terms: a column name, with DESC reversing the name order.
		this.list.loadList( null, orderString );
	}
}
