/*
 * Shows a caution dialog when the end-call preference is switched on, and returns true in every
 * case so the change is kept.
 */
package jp.co.jalbevex.callfilterpro;

import android.preference.Preference;

final class EndCallActionListener implements Preference.OnPreferenceChangeListener {
	
	private Settings settings;	// 参照元設定画面
	
	/**
	 * コンストラクタ
	 * @param activity 参照元設定画面
	 */
	EndCallActionListener(Settings activity) {
		settings = activity;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// A non-null newValue must be a Boolean, or this cast throws.
		if (newValue != null && (Boolean)newValue == true) {
			Settings.showMessageDialog(settings, R.string.caution, R.string.endcall_action_explain);
		}
		return true;
	}
}
