/*
 * Lets the user pick a problem type and send it, together with every stored setting, to the report
 * address through a mail app.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioGroup;

/**
 * Problem report screen: the chosen problem type and the stored settings go out by mail.
 */
public class SendReport extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendreport);
		RadioGroup radio = (RadioGroup) findViewById(R.id.RadioGroup01);
		radio.setOnCheckedChangeListener(new SendReportRadioListener(this));
		findViewById(R.id.SendButton).setOnClickListener(new SendReportClickListener(this));
	}

	// 不具合内容と設定をメールで送る
	static void sendSelected(SendReport report, int id, String text) {
		CallFilterDatabase db = new CallFilterDatabase(report);
		// All stored preferences are read into one string, which goes below the problem text in
		// the mail body.
		String prefs = db.getAllPrefs();
		db.close();
		// ACTION_SENDTO with a mailto URI offers only apps that handle mail.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + report.getString(R.string.report_address)));
		mail.putExtra(Intent.EXTRA_SUBJECT, report.getString(R.string.app_name));
		mail.putExtra(Intent.EXTRA_TEXT, text + "\n" + prefs);
		report.startActivity(mail);
	}
}
