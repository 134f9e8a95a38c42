/*
 * Dialog click handler that empties the name and number fields it was given.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

final class ClearFieldsListener implements DialogInterface.OnClickListener
{
	private Settings settings;
	private final EditText nameField;
	private final EditText numberField;

	ClearFieldsListener( Settings settings, EditText nameField, EditText numberField )
	{
		this.settings = settings;
		this.nameField = nameField;
		this.numberField = numberField;
	}
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		// Both fields are cleared whichever choice was clicked, since which is not checked.
		this.nameField.setText( "" );
		this.numberField.setText( "" );
	}
}
