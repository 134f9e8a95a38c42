/*
 * Dialog button handler that does nothing, so the dialog simply closes; the parent listener is
 * only stored.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class NoopDialogListener implements DialogInterface.OnClickListener {
	
	private BlockListItemListener parent;	// 参照元アイテムリストリスナー
	
	/**
	 * コンストラクタ
	 */
	NoopDialogListener(BlockListItemListener listener) {
		parent = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {}
}
