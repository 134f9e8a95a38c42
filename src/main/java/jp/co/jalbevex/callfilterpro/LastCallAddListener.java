/*
 * Click handler that reads the stored previous incoming number from the database and prefills the
 * number field of an input dialog with it. The dialog offers an OK button handled by
 * CallFilterAddListener and a cancel button handled by CallFilterClearListener. If no number is
 * stored, a toast is shown instead of the dialog.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class LastCallAddListener implements View.OnClickListener {
	
	final CallFilter filter;					// 着信フィルタ設定画面のオブジェクト
	
	/**
	 * コンストラクタ
	 * @param parent 着信フィルタ設定画面
	 */
	LastCallAddListener(CallFilter parent) {
		filter = parent;
	}

	@Override
	public final void onClick(View iView) {
		// 入力ダイアログ用のレイアウトをinflate
		LayoutInflater factory = LayoutInflater.from(filter);
		View textEntryView = factory.inflate(R.layout.input_number_dialog, null);
		
		// 入力ダイアログの電話番号テキスト
		final EditText numberText = (EditText) textEntryView.findViewById(R.id.number_edit);
		// 入力ダイアログの名前テキスト
		final EditText nameText = (EditText) textEntryView.findViewById(R.id.name_edit);
		
		// 最終着信を取得
		CallFilterDatabase db = new CallFilterDatabase(filter);
 		// The database is closed at once because the dialog's listeners never receive this
 		// instance.
 		final String lastcall = db.getPref("prevIncomingCall", "");
 		db.close();
 		
 		numberText.setText(lastcall);
 		// The empty string passed as the default above marks that no call is stored.
 		if (!lastcall.equals("")) {
			new AlertDialog.Builder(filter)
				.setTitle(R.string.input_number_dialog)
				.setView(textEntryView)
				.setPositiveButton(android.R.string.ok,
					new CallFilterAddListener(this, numberText, nameText))
				.setNegativeButton(android.R.string.cancel,
					new CallFilterClearListener(this, numberText))
				.show();
 		} else {
			Toast.makeText(filter, R.string.lastcall_unknown_msg, Toast.LENGTH_LONG).show();
 		}
	}
}
