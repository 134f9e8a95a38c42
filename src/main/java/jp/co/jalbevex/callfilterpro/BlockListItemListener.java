package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// ブラックリスト選択時のリスナ
final class BlockListItemListener implements AdapterView.OnItemClickListener {
	final BlockList list;

	BlockListItemListener(BlockList parent) {
		list = parent;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		int menuResId;
		// searchType 0 entries get the first action menu; every other type gets the alternate one.
		if (list.blockEntries.get(arg2).searchType == 0) {
			menuResId = R.array.select_list_operate;
		} else {
			menuResId = R.array.select_list_operate2;
		}

		// リスト選択時のダイアログを表示
		new AlertDialog.Builder(list).setTitle(R.string.select_action)
				.setItems(menuResId, new BlockListItemClickListener(this, arg2)).setNegativeButton(
						android.R.string.cancel, new NoopDialogListener(this)).show();
	}
}
