/*
 * Dialog button handler that does nothing, so pressing its button only lets the AlertDialog close
 * as it does after any button.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	
	private BlockHistoryItemListener owner;	// 参照元の着信拒否履歴画面
	
	/**
	 * コンストラクタ
	 * @param listener 参照元の着信拒否履歴画面
	 */
	CancelListener(BlockHistoryItemListener listener) {
		owner = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {}
}
