/*
 * Confirmation handler that deletes every block list entry in the database, closes it, and then
 * refreshes the BlockList screen.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class BlockListDeleteAllListener implements DialogInterface.OnClickListener {
	
	private BlockList list;	// 参照元着信拒否リスト画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元着信拒否リスト画面
	 */
	BlockListDeleteAllListener(BlockList parent) {
		list = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		CallFilterDatabase db = new CallFilterDatabase(list);
		db.deleteAllEntries();
		db.close();
		// The refresh runs after the delete, so the screen shows the emptied list.
		BlockList.refreshList(list);
	}
}
