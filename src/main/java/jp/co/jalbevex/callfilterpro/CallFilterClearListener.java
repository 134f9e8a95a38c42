/*
 * Dialog button handler of the add dialog that empties the given text field without saving
 * anything.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

// CallFilterへの登録ダイアログのリスナ
final class CallFilterClearListener implements DialogInterface.OnClickListener {
	private LastCallAddListener owner;
	private final EditText editText;

	CallFilterClearListener(LastCallAddListener parent, EditText edit) {
		owner = parent;
		editText = edit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		editText.setText("");
	}
}
