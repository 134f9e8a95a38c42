/*
 * Save button of the add dialog: reads the number and name and passes them to
 * CallFilter.addLastCall only when the number passes the check below, then clears the number
 * field.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

// CallFilterへの登録ダイアログのリスナ
final class CallFilterAddListener implements DialogInterface.OnClickListener {
	private LastCallAddListener owner;
	private final EditText nameEdit;
	private final EditText numberEdit;

	CallFilterAddListener(LastCallAddListener parent, EditText phoneEdit,
			EditText nameEdit) {
		owner = parent;
		numberEdit = phoneEdit;
		this.nameEdit = nameEdit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String phoneNumber = numberEdit.getText().toString();
		String name = nameEdit.getText().toString();

		String checkNumber = phoneNumber.replaceAll("[^[a-zA-Z]]", "");
		
		// Saving needs a non-empty number and fewer than two characters left after the pattern
		// above strips the input; otherwise nothing is saved and both fields keep their text.
		if (phoneNumber.length() > 0 && checkNumber.length() < 2) {
			CallFilter.addLastCall(owner.filter, name, phoneNumber);
			numberEdit.setText("");
		}
	}
}
