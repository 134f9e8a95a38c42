/*
 * Opens an action menu when a row of the call block history list is tapped. Its items come from
 * the call operation array and are handled by a BlockHistoryCallActionListener that carries the
 * row position, while Cancel goes to a CancelListener. Both listeners receive this object, which
 * gives them the history screen.
 */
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
	 * The action listener uses the tapped position to find the history entry.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// リスト選択時のダイアログを表示
		new AlertDialog.Builder(history)
				.setTitle(R.string.select_action)
				.setItems(R.array.select_block_history_call_operate,
						new BlockHistoryCallActionListener(this, position))
				.setNegativeButton(android.R.string.cancel,
						new CancelListener(this)).show();
	}
}
