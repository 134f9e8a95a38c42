/*
 * Handles a choice from the action dialog of one block history row: item 0 deletes that log entry
 * and reloads the history, and item 1 opens the dialer with its number.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class BlockHistoryCallActionListener implements DialogInterface.OnClickListener {
	
	private BlockHistoryItemListener owner;	// 参照元の着信拒否履歴画面
	private final int position;	// 項目位置番号
	
	/**
	 * コンストラクタ
	 * @param listener 参照元の着信拒否履歴画面
	 * @param position 項目位置番号
	 */
	BlockHistoryCallActionListener(BlockHistoryItemListener listener, int position) {
		owner = listener;
		this.position = position;
	}
	
	/**
	 * クリックイベント
	 */
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		switch(which) {
			case 0:
				CallFilterDatabase db = new CallFilterDatabase(owner.history);
				// The stored position indexes owner.history.callHistory, so that list must not
				// change while the dialog is open.
				db.deleteBlockLog(((BlockLogEntry) owner.history.callHistory.get(position)).getId());
				db.close();
				owner.history.reloadHistory();
				break;
			case 1:
				// Hyphens are removed first, so 03-1234-5678 becomes tel:0312345678, and
				// ACTION_DIAL only fills in the dialer without placing the call.
				Uri telUri = Uri.parse("tel:" + ((BlockLogEntry) owner.history.callHistory.get(position)).getNumber().replace("-", ""));
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUri);
				owner.history.startActivity(dialIntent);
				break;
		}
	}
	
}
