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
	 * Same flow as the call history list but with the SMS action menu; arg2 is the tapped
	 * position.
	 */
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		new AlertDialog.Builder(history).setTitle(R.string.select_action)
				.setItems(R.array.select_block_history_sms_operate,
						new BlockHistorySmsActionListener(this, arg2)) // エントリ選択時のリスナ
				.setNegativeButton(android.R.string.cancel,
						new EmptyHistoryDialogListener(this)).show();
	}
}
