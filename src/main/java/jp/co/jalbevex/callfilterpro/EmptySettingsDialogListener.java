/*
 * Dialog click handler that keeps the settings screen but takes no action for any choice.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class EmptySettingsDialogListener implements DialogInterface.OnClickListener
{
	private Settings settings;

	EmptySettingsDialogListener( Settings settings )
	{
		this.settings = settings;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
	}
}
