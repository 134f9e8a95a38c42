/*
 * Handles the option dialog for one SMS history entry, found by its position in the owner's
 * smsHistory list. Choice 0 deletes the log row from the database and reloads the history; choice
 * 1 copies the entry into the system SMS inbox as a read message. The position is captured when
 * the dialog is built, so it must still match smsHistory when the choice is clicked.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.Telephony;

final class BlockHistorySmsActionListener implements DialogInterface.OnClickListener
{
	private BlockHistorySmsItemListener history;
	private final int position;

	BlockHistorySmsActionListener( BlockHistorySmsItemListener history, int position )
	{
		this.history = history;
		this.position = position;
	}
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		switch( which )
		{
			case 0:
				CallFilterDatabase db = new CallFilterDatabase( this.history.history );
				db.deleteBlockLog( ((BlockLogEntry)this.history.history.smsHistory.get( this.position )).getId() );
				db.close();
				// Reloading after the delete drops the removed row from the list, so later
				// positions do not point at a stale entry.
				this.history.history.reloadHistory();
				break;

			case 1:
				ContentValues values = new ContentValues();
				values.put( "address", ((BlockLogEntry)this.history.history.smsHistory.get( this.position )).getNumber() );
				values.put( "date", ((BlockLogEntry)this.history.history.smsHistory.get( this.position )).getDate().getTime() );
				values.put( "read", 1 );
				values.put( "status", Telephony.Sms.STATUS_NONE );
				values.put( "type", Telephony.Sms.MESSAGE_TYPE_INBOX );
				values.put( "body", ((BlockLogEntry)this.history.history.smsHistory.get( this.position )).getMessage() );
				// This adds a new inbox row and keeps the log entry, so restoring the same entry
				// twice gives two copies.
				this.history.history.getContentResolver().insert( Uri.parse( "content://sms" ), values );
		}
	}
}
