/*
 * Dialog button handler that empties the number and name fields of the input dialog without saving
 * anything.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.widget.EditText;

final class BlockListClearFieldsListener implements DialogInterface.OnClickListener {
	
	private BlockList list;	// 参照元着信拒否リスト画面
	private final EditText numberEdit;	// 入力用電話番号テキスト
	private final EditText nameEdit;	// 入力用名前テキスト
	
	/**
	 * コンストラクタ
	 * @param activity 参照元着信拒否リスト画面
	 * @param numberText 電話番号テキスト
	 * @param nameText 名前テキスト
	 */
	BlockListClearFieldsListener(BlockList activity, EditText numberText, EditText nameText) {
		list = activity;
		numberEdit = numberText;
		nameEdit = nameText;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		// The which argument is never checked, so any button wired to this handler clears both
		// fields.
		numberEdit.setText("");
		nameEdit.setText("");
	}
}
