/*
 * Tapping a contact tries to add the entry at that position to the block list, and closes the
 * contact screen only when the add reports success.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;
import android.widget.AdapterView;

// アドレス帳リスト選択時のリスナ
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	private ContactsList list;

	ContactItemClickListener(ContactsList parent) {
		list = parent;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (ContactsList.addToBlockList(list, position)) {
			list.finish();
		}
	}
}
