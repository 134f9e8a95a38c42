/*
 * Dialog button handler that finishes the filter activity reached through the owning
 * LicenseDisagreeListener.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class FinishOnClickListener implements
		android.content.DialogInterface.OnClickListener {
	private LicenseDisagreeListener owner;
	
	FinishOnClickListener(LicenseDisagreeListener parent) {
		owner = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.filter.finish();
	}
}
