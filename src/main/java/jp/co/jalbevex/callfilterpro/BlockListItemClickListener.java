/*
 * Handles a choice from the action dialog of one block list row, found by its position in
 * parent.list.blockEntries. Item 0 deletes that entry and refreshes the list. Item 1 opens
 * EditBlockList with the entry id. Item 2 opens an in-place edit dialog filled from the stored
 * rule.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

final class BlockListItemClickListener implements DialogInterface.OnClickListener {
	
	final BlockListItemListener parent;	// 参照元リストアイテムリスナー
	
	/**
	 * This index is taken when the dialog is built and read again on every choice, so blockEntries
	 * must keep the same order in between.
	 */
	private final int position;	// 選択位置
	
	/**
	 * コンストラクタ
	 * @param listener 参照元リストアイテムリスナー
	 * @param position 選択位置
	 */
	BlockListItemClickListener(BlockListItemListener listener, int position) {
		parent = listener;
		this.position = position;
	}

	/**
	 * クリックイベント
	 */
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		switch(which) {
			case 0:
				// The delete goes by the row's database id rather than its position, and the list
				// is refreshed afterwards so the deleted row disappears.
				CallFilterDatabase db1 = new CallFilterDatabase(parent.list);
				db1.deleteEntry(
					((ItemData) parent.list.blockEntries.get(position)).id
				);
				db1.close();
				BlockList.refreshList(parent.list);
				break;
			case 1:
				Intent intent = new Intent(parent.list.getApplicationContext(), EditBlockList.class);
					intent.putExtra("id", ((ItemData) parent.list.blockEntries.get(position)).id);
				parent.list.startActivity(intent);
				break;
			case 2:
				// This database stays open for the dialog. The save listener closes it, and so does
				// the cancel listener on the cancel button, the back key or a touch outside.
				CallFilterDatabase db2 = new CallFilterDatabase(parent.list);
				CancelDialogListener cancelListener = new CancelDialogListener(this, db2);
				// The rule is looked up by the row's id; it fills both fields and is handed, with
				// the same open database, to the save listener.
				final CallRule rule = db2.getEntryById(((ItemData) parent.list.blockEntries.get(position)).id);
				LayoutInflater inflater = LayoutInflater.from(parent.list);
				View dialogView = inflater.inflate(R.layout.input_number_dialog, null);
				EditText numberEdit = (EditText) dialogView.findViewById(R.id.number_edit);
				EditText nameEdit = (EditText) dialogView.findViewById(R.id.name_edit);
				numberEdit.setText(rule.getNumber());
				nameEdit.setText(rule.getName());
				AlertDialog.Builder builder = new AlertDialog.Builder(parent.list);
				builder.setTitle(R.string.input_number_dialog)
					.setTitle(R.string.input_number_dialog)
					.setView(dialogView)
					.setPositiveButton(android.R.string.ok,
						new SaveEntryClickListener(this, numberEdit, nameEdit, rule, db2))
					.setNegativeButton(android.R.string.cancel, cancelListener)
					.setOnCancelListener(cancelListener);
				builder.create().show();
				break;
		}
	}
	
}
