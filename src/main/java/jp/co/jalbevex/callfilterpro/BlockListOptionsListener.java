/*
 * Routes a choice from the BlockList options dialog by index, with the same five branches as
 * BlockListMenuListener: ContactsList, CalllogList, managed dialogs 3 and 1, and addNotInContacts
 * followed by a refresh.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.content.Intent;

final class BlockListOptionsListener implements DialogInterface.OnClickListener {
	
	private BlockList list;		// 参照元着信拒否リスト画面
	
	/**
	 * コンストラクタ
	 */
	BlockListOptionsListener(BlockList parent) {
		list = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, final int which) {
		switch(which) {
			case 0:
				// 連絡先画面へ遷移
				Intent contactsIntent = new Intent(list.getApplicationContext(), ContactsList.class);
				list.startActivity(contactsIntent);
				break;
			case 1:
				// 通話履歴画面へ遷移
				Intent callLogIntent = new Intent(list.getApplicationContext(), CalllogList.class);
				list.startActivity(callLogIntent);
				break;
			case 2:
				list.showDialog(3);
				break;
			case 3:
				list.showDialog(1);
				break;
			case 4:
				// The refresh follows addNotInContacts so the screen reflects whatever it changed;
				// indexes outside 0 to 4 do nothing.
				BlockList.addNotInContacts(list);
				BlockList.refreshList(list);
				break;
		}
	}
}
