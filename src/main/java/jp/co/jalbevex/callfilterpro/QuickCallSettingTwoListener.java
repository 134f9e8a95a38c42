/*
 * Preference click handler that opens the settings dialog for kind 2.
 */
package jp.co.jalbevex.callfilterpro;

import android.preference.Preference;

// 設定ボタン押下時のリスナ
final class QuickCallSettingTwoListener implements
		Preference.OnPreferenceClickListener {
	private Settings settings;

	QuickCallSettingTwoListener(Settings parent) {
		settings = parent;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		settings.showSettingsDialog(2);
		// Returning false reports the click as not handled.
		return false;
	}
}
