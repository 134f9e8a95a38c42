/*
 * Save button of the settings entry dialog: reads name and number, hands them with the preset kind
 * to Settings.saveEntry, then clears both fields.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

// CallFilterへの登録ダイアログのリスナ
final class SettingsSaveListener implements
		android.content.DialogInterface.OnClickListener {
	private Settings settings;
	private final EditText nameEdit;
	private final EditText numberEdit;
	private final int kind;

	SettingsSaveListener(Settings parent, EditText aNumberEdit,
			EditText aNameEdit, int aKind) {
		settings = parent;
		numberEdit = aNumberEdit;
		nameEdit = aNameEdit;
		kind = aKind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String phoneNumber = numberEdit.getText().toString();
		String name = nameEdit.getText().toString();

		// kind is fixed when the listener is built, so one listener instance always saves the same
		// kind.
		Settings.saveEntry(settings, name, phoneNumber, kind);
		nameEdit.setText("");
		numberEdit.setText("");
	}
}
