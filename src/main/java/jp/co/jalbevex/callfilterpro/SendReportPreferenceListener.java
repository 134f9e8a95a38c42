/*
 * Settings preference click handler that opens the SendReport screen and returns true to mark the
 * click as handled, so the preference's default click action does not run.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.preference.Preference;

final class SendReportPreferenceListener implements Preference.OnPreferenceClickListener {
	
	private Settings settings;	// 参照元設定画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元設定画面
	 */
	SendReportPreferenceListener(Settings parent) {
		settings = parent;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference pref) {
		Intent intent = new Intent(settings.getApplicationContext(), SendReport.class);
		settings.startActivity(intent);
		return true;
	}
}
