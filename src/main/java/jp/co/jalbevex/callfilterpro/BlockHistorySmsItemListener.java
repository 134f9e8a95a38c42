package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// ブロックSMS履歴選択時のリスナ
final class BlockHistorySmsItemListener implements AdapterView.OnItemClickListener {
	final BlockHistory history;

	BlockHistorySmsItemListener(BlockHistory aBlockHistory) {
		history = aBlockHistory;
	}

	/**
	 * Same flow as the call history list but with the SMS action menu, for the tapped position.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		new AlertDialog.Builder(history).setTitle(R.string.select_action)
				.setItems(R.array.select_block_history_sms_operate,
						new BlockHistorySmsActionListener(this, position)) // エントリ選択時のリスナ
				.setNegativeButton(android.R.string.cancel,
						new EmptyHistoryDialogListener(this)).show();
	}
}
