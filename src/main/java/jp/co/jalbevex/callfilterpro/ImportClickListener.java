/*
 * Handles the import preference click: opens a database on the Settings activity, merges the
 * backup file into the block list through importBlockList, shows a completion or error dialog,
 * then closes the database. Exceptions are only printed, and the click always counts as handled.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.preference.Preference;

final class ImportClickListener implements Preference.OnPreferenceClickListener
{

	private Settings settings;

	ImportClickListener(final Settings settings)
	{
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference)
	{
		////////////////////////////
		//インポート
		////////////////////////////
		try
		{
			final CallFilterDatabase callFilterDatabase = new CallFilterDatabase(settings);
			// True means the file was read and parsed; entries skipped as duplicates by saveEntry
			// still count as success.
			boolean result = callFilterDatabase.importBlockList();
			if (result)
				new AlertDialog.Builder(settings).setTitle(R.string.option_import).setMessage(R.string.complete_import_msg).setPositiveButton("\u597d\u6ef4", null).show();
			else
				new AlertDialog.Builder(settings).setTitle(R.string.option_import).setMessage(R.string.error_import_msg).setPositiveButton("\u597d\u6ef4", null).show();
			callFilterDatabase.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return true;
	}
}
