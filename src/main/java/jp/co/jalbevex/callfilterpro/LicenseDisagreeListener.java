/*
 * Dialog button handler that shows a second alert built from the dlg_info layout with the
 * license_disagree text, whose OK button is handled by FinishOnClickListener.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

final class LicenseDisagreeListener implements DialogInterface.OnClickListener {
	
	final CallFilter filter;	// 参照元着信フィルタ設定画面
	
	/**
	 * コンストラクタ
	 * @param activity 参照元着信フィルタ設定画面
	 */
	LicenseDisagreeListener(CallFilter activity) {
		filter = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		// Show error dialog
		LayoutInflater inflater = LayoutInflater.from(filter);
		// The text is set on a TextView inside a custom view rather than through setMessage, so
		// the dlg_info layout controls how it looks.
		View dialogView = inflater.inflate(R.layout.dlg_info, null);
		TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_view);
		messageView.setText(R.string.license_disagree);
		AlertDialog.Builder builder = new AlertDialog.Builder(filter);
		builder.setTitle(R.string.license_alert)
			.setView(dialogView)
			.setPositiveButton(android.R.string.ok,
				new FinishOnClickListener(this))
			.show();
	}
}
