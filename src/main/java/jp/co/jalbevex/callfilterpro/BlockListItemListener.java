/*
 * Shows the action menu for a tapped block list row. The menu is chosen by the entry's search
 * type, the row position goes to a BlockListItemClickListener, and Cancel goes to a
 * NoopDialogListener.
 */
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
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		int menuResId;
		// Search type 0 gets select_list_operate and every other value gets select_list_operate2;
		// position must be a valid index into blockEntries.
		if (list.blockEntries.get(position).searchType == 0) {
			menuResId = R.array.select_list_operate;
		} else {
			menuResId = R.array.select_list_operate2;
		}

		// リスト選択時のダイアログを表示
		new AlertDialog.Builder(list).setTitle(R.string.select_action)
				.setItems(menuResId, new BlockListItemClickListener(this, position)).setNegativeButton(
						android.R.string.cancel, new NoopDialogListener(this)).show();
	}
}
