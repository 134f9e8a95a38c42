/*
 * Dialog button handler that saves edits to an existing rule: it copies the number and name fields
 * into the given CallRule, updates its row by id through updateEntry, closes the database it was
 * handed, and reloads the parent's list. An empty number field makes the click do nothing.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

final class SaveEntryClickListener implements android.content.DialogInterface.OnClickListener
{

	private BlockListItemClickListener listener;
	private final EditText numberText;
	private final EditText nameText;
	private final CallRule record;
	private final CallFilterDatabase database;

	SaveEntryClickListener(final BlockListItemClickListener listener, final EditText numberText,
				final EditText nameText, final CallRule record, final CallFilterDatabase callFilterDatabase)
	{
		this.listener = listener;
		this.numberText = numberText;
		this.nameText = nameText;
		this.record = record;
		database = callFilterDatabase;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		final String strNumber = numberText.getText().toString();
		final String strName = nameText.getText().toString();
		// Only the number is required; an empty name is saved as it is.
		if (strNumber.length() > 0)
		{
			record.setName(strName);
			record.setNumber(strNumber);
			database.updateEntry(record);
			// The database passed in is closed here, so the same instance cannot serve a second
			// save.
			database.close();
			// Reloads the list after the database write.
			BlockList.refreshList(listener.parent.list);
		}
	}
}
