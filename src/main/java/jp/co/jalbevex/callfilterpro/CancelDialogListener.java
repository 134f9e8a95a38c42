package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

/**
 * Cancel button, back key or outside touch for the edit-entry dialog, which also closes the
 * database opened for that dialog.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {
	
	private BlockListItemClickListener parent;	// 参照元リストアイテムクリックリスナー
	private final CallFilterDatabase database;	// データベース
	
	/**
	 * コンストラクタ
	 * @param listener 参照元リストアイテムクリックリスナー
	 * @param db データベース
	 */
	CancelDialogListener(BlockListItemClickListener listener, CallFilterDatabase db) {
		parent = listener;
		database = db;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		// The database must be closed here because the save path never runs on cancel.
		database.close();
		dlgIf.cancel();
	}

	@Override
	public final void onCancel(DialogInterface dlgIf) {
		database.close();
	}
}
