/*
 * Dialog click handler that keeps the block list screen but takes no action for any choice.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class BlockListDialogListener implements DialogInterface.OnClickListener
{
	private BlockList blockList;

	BlockListDialogListener( BlockList blockList )
	{
		this.blockList = blockList;
	}
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
	}
}
