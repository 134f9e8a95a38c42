/*
 * Dialog button handler that deletes every block log row through CallFilterDatabase and then
 * refreshes the block history screen.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class BlockHistoryClearListener implements DialogInterface.OnClickListener {
	private BlockHistory history;
	
	BlockHistoryClearListener(BlockHistory parent) {
		history = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    CallFilterDatabase db = new CallFilterDatabase(history);
	    db.deleteAllBlockLogs();
	    // Deletion and close finish before the reload, so the reloaded list reflects the emptied
	    // table.
	    db.close();

	    // Reload data from DB
	    history.reloadHistory();
	}
}
