package jp.co.jalbevex.callfilterpro;

import android.widget.Button;
import android.widget.EditText;

// アドレス帳再読込ボタンのリスナ(サブ処理を終えた後のリスナ)
final class SearchRunnable implements Runnable {
	private ContactsLoader owner;

	SearchRunnable(ContactsLoader parent) {
		owner = parent;
	}

	/**
	 * Runs on the UI thread after the background step. An empty search box reloads all contacts;
	 * otherwise it searches by the typed text in the default order.
	 */
	@Override
	public final void run() {
		// アドレス帳を読み込み、リストに登録
		EditText edit = (EditText) owner.owner.list.findViewById(R.id.searchEdit);
		if (edit != null) {
			if (edit.getText().length() <= 0) {
				owner.owner.list.contacts = owner.owner.list.contactProvider.loadAll(owner.owner.list);
			} else {
				owner.owner.list.contacts = owner.owner.list.contactProvider.search(owner.owner.list, edit.getText()
						.toString(), null);
			}
			ContactsAdapter adapter = new ContactsAdapter(owner.owner.list
					.getApplicationContext(), owner.owner.list.contacts);
			owner.owner.list.contactsListView.setAdapter(adapter);
		}

		// ボタンを再度使用可能にする
		Button button = (Button) owner.owner.list.findViewById(R.id.searchButton);
		button.setClickable(true);

		// 「しばらくお待ちください」表示を終了する
		owner.owner.list.setProgressBarIndeterminateVisibility(false);
	}
}
