/*
 * Dialog click handler that keeps the SMS item listener but takes no action for any choice.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class EmptyHistoryDialogListener implements DialogInterface.OnClickListener
{
	private BlockHistorySmsItemListener history;

	EmptyHistoryDialogListener( BlockHistorySmsItemListener history )
	{
		this.history = history;
	}
	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
	}
}
