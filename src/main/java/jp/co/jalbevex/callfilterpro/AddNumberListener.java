/*
 * Dialog OK-button handler that adds only a typed number, with an empty name, to the block list of
 * the given BlockList screen.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

final class AddNumberListener implements DialogInterface.OnClickListener {
	
	private BlockList list;	// 参照元着信拒否リスト画面
	private final EditText numberEdit;	// 入力用電話番号テキスト
	
	/**
	 * コンストラクタ
	 * @param activity 参照元着信拒否リスト画面
	 * @param numberText 電話番号テキスト
	 */
	AddNumberListener(BlockList activity, EditText numberText) {
		list = activity;
		numberEdit = numberText;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		String new_number = numberEdit.getText().toString();
		// When the field is empty nothing is added or cleared; this path passes true where the
		// name-and-number handler passes false.
		if (new_number.length() > 0) {
			BlockList.addNumber(list, "", new_number, true);	// エントリ追記
			numberEdit.setText("");
		}
	}
}
