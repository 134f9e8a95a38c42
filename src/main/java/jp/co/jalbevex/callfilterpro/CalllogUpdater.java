package jp.co.jalbevex.callfilterpro;

import android.widget.Button;
import android.widget.EditText;

// 着信履歴読込ボタンのリスナ(サブ処理を終えた後のリスナ)
final class CalllogUpdater implements Runnable {
	/**
	 * owner.owner.list is the call log screen whose views are updated here.
	 */
	private CalllogRefreshRunnable owner;

	CalllogUpdater(CalllogRefreshRunnable parent) {
		owner = parent;
	}

	/**
	 * Runs on the UI thread after the background step. An empty search box reloads every entry;
	 * otherwise the names are searched by the typed text.
	 */
	@Override
	public final void run() {
		// 着信履歴を読み込み、リストに登録
		EditText edit = (EditText) owner.owner.list.findViewById(R.id.searchEdit);
		// The load runs here on the UI thread. A new adapter then replaces the old one rather than
		// refreshing it.
		owner.owner.list.loadCallLogs(edit.getText().length() > 0 ? edit.getText().toString() : null, null);
		// Rows are inflated with the application context, not the activity.
		CallLogAdapter adapter = new CallLogAdapter(owner.owner.list.getApplicationContext(), owner.owner.list.callLogs);
		owner.owner.list.callLogListView.setAdapter(adapter);

		// ボタンを再度使用可能にする
		Button button = (Button) owner.owner.list.findViewById(R.id.searchButton);
		button.setClickable(true);

		// 「しばらくお待ちください」表示を終了する
		owner.owner.list.setProgressBarIndeterminateVisibility(false);
	}
}
