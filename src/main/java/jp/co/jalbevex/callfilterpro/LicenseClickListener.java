/*
 * Shows the license title and message through the shared Settings dialog helper and returns true
 * so the click counts as handled.
 */
package jp.co.jalbevex.callfilterpro;

import android.preference.Preference;

final class LicenseClickListener implements Preference.OnPreferenceClickListener
{

	private Settings settings;

	LicenseClickListener(final Settings settings)
	{
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference)
	{
		Settings.showMessageDialog(settings, R.string.license_dialog_title, R.string.license_dialog_message);
		return true;
	}
}
