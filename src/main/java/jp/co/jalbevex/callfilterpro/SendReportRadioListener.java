/*
 * Shows an informational toast when the second problem type is selected; other selections do
 * nothing.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.RadioGroup;
import android.widget.Toast;

// 不具合内容選択時のリスナ
final class SendReportRadioListener implements RadioGroup.OnCheckedChangeListener {
	private SendReport report;

	SendReportRadioListener(SendReport parent) {
		report = parent;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.RadioButton02) {
			String vm_trouble_info = report.getString(R.string.vm_trouble); 
			// A resource text of one character or less shows no toast, so the notice can be turned
			// off through its text.
			if (vm_trouble_info.length() > 1) {
				Toast.makeText(report, vm_trouble_info,Toast.LENGTH_LONG).show();
			}
		}
	}
}
