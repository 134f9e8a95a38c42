/*
 * Saves the block list switch state as the string "true" or "false" in the database preferences,
 * then passes the same value to the service if it is bound.
 */
package jp.co.jalbevex.callfilterpro;

import android.os.RemoteException;
import android.widget.CompoundButton;

final class EnableBlockListListener implements CompoundButton.OnCheckedChangeListener {
	
	private CallFilter filter;	// CallFilter
	
	/**
	 * コンストラクタ
	 * @param caller 参照元着信フィルタ設定画面
	 */
	EnableBlockListListener(CallFilter caller) {
		filter = caller;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		CallFilterDatabase db = new CallFilterDatabase(filter);
		db.setPref("enableBlockList", String.valueOf(isChecked));
		db.close();
		if (filter.serviceBound) {
			// A RemoteException is printed and otherwise ignored, so the stored preference stays
			// changed even if the service call fails.
			try {
				filter.callService.setBlockListEnabled(isChecked);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
