/*
 * Preference click handler that opens the settings dialog for quick call slot 3.
 */
package jp.co.jalbevex.callfilterpro;

import android.preference.Preference;

final class QuickCallSettingThreeListener implements Preference.OnPreferenceClickListener
{
	private Settings settings;

	QuickCallSettingThreeListener( Settings settings )
	{
		this.settings = settings;
	}
	@Override
	public final boolean onPreferenceClick( Preference preference )
	{
		this.settings.showSettingsDialog( 3 );

		// Returning false reports the click as not handled, so the preference's own click handling
		// still runs.
		return false;
	}
}
