/*
 * Dialog OK-button handler that reads a number and a name from two text fields, adds them to the
 * block list through the given BlockList screen, and then empties both fields.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

final class AddBlockEntryListener implements DialogInterface.OnClickListener {
	
	private BlockList list;	// 参照元着信拒否リスト画面
	private final EditText numberEdit;	// 入力用電話番号テキスト
	private final EditText nameEdit;	// 入力用名前テキスト
	
	/**
	 * コンストラクタ
	 * @param activity 参照元着信拒否リスト画面
	 * @param numberText 電話番号テキスト
	 * @param nameText 名前テキスト
	 */
	AddBlockEntryListener(BlockList activity, EditText numberText, EditText nameText) {
		list = activity;
		numberEdit = numberText;
		nameEdit = nameText;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		String new_number = numberEdit.getText().toString();
		String new_name = nameEdit.getText().toString();
		// An empty number skips the add and leaves both fields as typed, while an empty name is
		// still accepted.
		if (new_number.length() > 0) {
			BlockList.addNumber(list, new_name, new_number, false);
			nameEdit.setText("");
			numberEdit.setText("");
		}
	}
}
