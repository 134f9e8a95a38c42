/*
 * Builds the settings screen from XML and attaches a listener to each preference by key. Static
 * helpers read the end-call switch for other screens, show plain message dialogs and save the
 * quick-call slots. Quick-call entry runs from showSettingsDialog through its OK listener to
 * saveEntry, which writes the keys QuickCall reads back.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

/**
 * Settings screen: the filter options, the three quick-call slots and the tools behind them.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findPreference calls, which return null for any key missing from
		// the XML and so would fail on the listener call.
		addPreferencesFromResource(R.xml.settings);

		findPreference("endcall_action").setOnPreferenceChangeListener(new EndCallActionListener(this));
		findPreference("quick_call1").setOnPreferenceClickListener(new QuickCallSettingOneListener(this));
		findPreference("quick_call2").setOnPreferenceClickListener(new QuickCallSettingTwoListener(this));
		findPreference("quick_call3").setOnPreferenceClickListener(new QuickCallSettingThreeListener(this));
		findPreference("export").setOnPreferenceClickListener(new ExportClickListener(this));
		findPreference("import").setOnPreferenceClickListener(new ImportClickListener(this));
		findPreference("analysis").setOnPreferenceClickListener(new AnalysisClickListener(this));
		findPreference("send_report").setOnPreferenceClickListener(new SendReportPreferenceListener(this));
		findPreference("faq").setOnPreferenceClickListener(new FaqClickListener(this));
		findPreference("license").setOnPreferenceClickListener(new LicenseClickListener(this));
		findPreference("more_apps").setOnPreferenceClickListener(new MarketLinkClickListener(this));
	}

	/** True when a blocked call is answered and then hung up, instead of hung up at once. */
	static boolean shouldAnswer(Context context) {
		// Reads the default shared preferences, which the endcall_action checkbox writes; false
		// until the user turns it on.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("endcall_action", false);
	}

	/** True when blocked callers are kept from the voicemail, which the end-call action does. */
	static boolean isVoicemailEnabled(Context context) {
		// Reads the same endcall_action switch, so this helper and shouldAnswer always return the
		// same value.
		return shouldAnswer(context);
	}

	static void showMessageDialog(Settings settings, int titleId, int messageId) {
		new AlertDialog.Builder(settings)
			.setTitle(titleId)
			.setMessage(messageId)
			.setPositiveButton(android.R.string.ok, new EmptySettingsDialogListener(settings))
			.show();
	}

	// 短縮ダイヤル kind (1 to 3) の名前と番号を入力するダイアログ
	final void showSettingsDialog(int kind) {
		// Inflated with no parent; the dialog hosts it once passed to setView.
		View view = LayoutInflater.from(this).inflate(R.layout.input_number_dialog, null);
		EditText numberEdit = (EditText) view.findViewById(R.id.number_edit);
		EditText nameEdit = (EditText) view.findViewById(R.id.name_edit);
		// OK saves both fields for this kind; Cancel is given the fields so it can empty them.
		new AlertDialog.Builder(this)
			.setTitle(R.string.input_number_dialog)
			.setView(view)
			.setPositiveButton(android.R.string.ok, new SettingsSaveListener(this, numberEdit, nameEdit, kind))
			.setNegativeButton(android.R.string.cancel, new ClearFieldsListener(this, nameEdit, numberEdit))
			.show();
	}

	// 短縮ダイヤルを保存する。QuickCall が読む
	static void saveEntry(Settings settings, String name, String number, int kind) {
		CallFilterDatabase db = new CallFilterDatabase(settings);
		// For kind 2 the keys are quickName2 and quickNumber2, the ones QuickCall reads for its
		// second button.
		db.setPref("quickName" + kind, name);
		db.setPref("quickNumber" + kind, number);
		db.close();
	}
}
