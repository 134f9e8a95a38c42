/*
 * Dialog button handler that empties the given text field when clicked; nothing is saved or
 * removed.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

// ブラックリストボタン押下時のリスナ
final class BlockListClearListener implements
		android.content.DialogInterface.OnClickListener {
	private BlockList list;
	private final EditText editText;

	BlockListClearListener(BlockList parent, EditText edit) {
		list = parent;
		editText = edit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		editText.setText("");
	}
}
