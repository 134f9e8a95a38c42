/*
 * Dialog button handler that does nothing on click, so pressing its button only dismisses the
 * dialog.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class BlockHistoryNoOpListener implements
		android.content.DialogInterface.OnClickListener {
	private BlockHistory history;

	BlockHistoryNoOpListener(BlockHistory parent) {
		history = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 何もしない
	}
}
