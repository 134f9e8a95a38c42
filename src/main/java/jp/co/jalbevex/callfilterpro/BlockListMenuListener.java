/*
 * Routes a choice from the BlockList menu by index: 0 opens ContactsList, 1 opens CalllogList, 2
 * and 3 show managed dialogs 3 and 1, and 4 calls addNotInContacts and then refreshes the list.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.content.Intent;

final class BlockListMenuListener implements DialogInterface.OnClickListener {
	
	private BlockList list;	// 参照元着信拒否リスト画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元着信拒否リスト画面
	 */
	BlockListMenuListener(BlockList parent) {
		list = parent;
	}

	@Override
	public final void onClick(DialogInterface dlgIf, int itemId) {
		// Any index outside 0 to 4 falls through the switch and does nothing.
		switch(itemId) {
			case 0:
				Intent contactsIntent = new Intent(list.getApplicationContext(), ContactsList.class);
				list.startActivity(contactsIntent);
				break;
			case 1:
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
				BlockList.addNotInContacts(list);
				BlockList.refreshList(list);
				break;
		}
	}
}
