package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

// アドレス帳選択時のリスナ
final class ContactSortListener implements DialogInterface.OnClickListener {
	private ContactsList list;

	ContactSortListener(ContactsList parent) {
		list = parent;
	}

	/**
	 * Reloads the contact list in the sort order chosen at dialog position "which".
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// 並び順を取得
		String sortOrder = list.contactProvider.getSortOrder(which);
		// アドレス帳を検索し、リストに登録
		list.contacts = list.contactProvider.search(list, null, sortOrder);
		// The old adapter still holds the previous list, so a new adapter is needed to show
		// list.contacts.
		ContactsAdapter adapter = new ContactsAdapter(list
				.getApplicationContext(), list.contacts);
		list.contactsListView.setAdapter(adapter);
	}
}
