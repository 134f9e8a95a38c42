/*
 * Handles the export preference click: opens a new CallFilterDatabase on the Settings activity,
 * writes the block list to the backup file, shows a completion or error dialog built from string
 * resources, then closes the database. Exceptions are only printed, and the click is always
 * reported as handled.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.preference.Preference;

final class ExportClickListener implements Preference.OnPreferenceClickListener
{

	private Settings settings;

	ExportClickListener(final Settings settings)
	{
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference)
	{
		////////////////////////////
		//バックアップ
		////////////////////////////
		try
		{
			final CallFilterDatabase callFilterDatabase = new CallFilterDatabase(settings);
			boolean result = callFilterDatabase.exportBlockList();
			if (result)
				new AlertDialog.Builder(settings).setTitle(R.string.option_export).setMessage(R.string.complete_export_msg).setPositiveButton("\u597d\u6ef4", null).show();
			else
				new AlertDialog.Builder(settings).setTitle(R.string.option_export).setMessage(R.string.error_export_msg).setPositiveButton("\u597d\u6ef4", null).show();
			callFilterDatabase.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return true;
	}
}
