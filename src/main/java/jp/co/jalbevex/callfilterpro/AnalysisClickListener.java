/*
 * Settings preference click handler that opens the AnalysisCall screen once a previous incoming
 * call is stored in the database preferences, and otherwise shows a toast.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

final class AnalysisClickListener implements Preference.OnPreferenceClickListener {
	
	private Settings settings;	// 参照元設定画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元設定画面
	 */
	AnalysisClickListener(Settings parent) {
		settings = parent;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		CallFilterDatabase db = new CallFilterDatabase(settings);
		// The default passed to getPref also serves as the "nothing stored" marker, so a stored
		// value equal to it counts as no call.
		if (db.getPref("prevIncomingCall", "未设置").equals("未设置")) {
			Toast.makeText(settings, R.string.no_incoming, Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(settings.getApplicationContext(), AnalysisCall.class);
			settings.startActivity(intent);
		}
		db.close();
		// Returning true marks the click as handled.
		return true;
	}
}
