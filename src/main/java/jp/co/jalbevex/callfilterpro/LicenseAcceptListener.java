/*
 * Dialog button handler that writes a fixed value under a fixed key in the database preferences
 * and then closes the database.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

final class LicenseAcceptListener implements DialogInterface.OnClickListener {
	
	private CallFilter filter;	// 着信フィルタ設定画面
	
	/**
	 * コンストラクタ
	 * @param parent 着信フィルタ設定画面
	 */
	LicenseAcceptListener(CallFilter parent) {
		filter = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dlgIf, int which) {
		CallFilterDatabase db = new CallFilterDatabase(filter);
		db.setPref("许可", "1.1.4");
		db.close();
	}
}
