/*
 * Send button of the problem report screen. It requires a checked radio button, maps it to its
 * label string and passes the id and label to SendReport.sendSelected.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

// 不具合報告送信ボタン
final class SendReportClickListener implements View.OnClickListener {
	private SendReport report;

	SendReportClickListener(SendReport parent) {
		report = parent;
	}

	@Override
	public final void onClick(View v) {
		// 不具合内容が選択されているか調べる
		RadioGroup radio = (RadioGroup) report.findViewById(R.id.RadioGroup01);
		int id = radio.getCheckedRadioButtonId();
		// With nothing checked, a toast asks for a choice and nothing is sent.
		if (radio.getCheckedRadioButtonId() == View.NO_ID) {
			Toast.makeText(report, R.string.select_radio, Toast.LENGTH_LONG)
					.show();
			return;
		}
		String s = "";
		// A checked id outside the four buttons is sent with an empty label.
		switch (id) {
		case R.id.RadioButton01:
			s = report.getString(R.string.RadioButton01);
			break;
		case R.id.RadioButton02:
			s = report.getString(R.string.RadioButton02);
			break;
		case R.id.RadioButton03:
			s = report.getString(R.string.RadioButton03);
			break;
		case R.id.RadioButton04:
			s = report.getString(R.string.RadioButton04);
			break;
		}
		SendReport.sendSelected(report, id, s);
	}
}
