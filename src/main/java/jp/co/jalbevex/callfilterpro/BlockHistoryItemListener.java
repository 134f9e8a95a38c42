package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// ブロック履歴選択時のリスナ
final class BlockHistoryItemListener implements AdapterView.OnItemClickListener {
	final BlockHistory history;

	BlockHistoryItemListener(BlockHistory aBlockHistory) {
		history = aBlockHistory;
	}

	/**
	 * arg2 is the tapped list position; the action listener uses it to find the history entry.
	 */
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {

		// リスト選択時のダイアログを表示
		new AlertDialog.Builder(history)
				.setTitle(R.string.select_action)
				.setItems(R.array.select_block_history_call_operate,
						new BlockHistoryCallActionListener(this, arg2))
				.setNegativeButton(android.R.string.cancel,
						new CancelListener(this)).show();
	}
}
