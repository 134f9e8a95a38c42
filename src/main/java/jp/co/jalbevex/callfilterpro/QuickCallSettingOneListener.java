package jp.co.jalbevex.callfilterpro;

import android.preference.Preference;

/**
 * Opens the quick call dialog for slot 1, which covers quickName1 and quickNumber1.
 */
final class QuickCallSettingOneListener implements Preference.OnPreferenceClickListener
{

	private Settings settings;

	QuickCallSettingOneListener(final Settings settings)
	{
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference)
	{
		// Returning false leaves default preference click handling in effect after
		// showSettingsDialog(1).
		settings.showSettingsDialog(1);
		return false;
	}
}
