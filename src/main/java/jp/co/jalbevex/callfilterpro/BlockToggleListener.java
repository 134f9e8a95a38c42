/*
 * Enables the two radio buttons of the EditBlockList screen while the block switch is checked and
 * disables them while it is unchecked, so they can only be changed while it is on.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.CompoundButton;

final class BlockToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	private EditBlockList list;	// 参照元着信拒否リスト編集画面
	
	/**
	 * コンストラクタ
	 * @param activity 参照元着信拒否リスト編集画面
	 */
	BlockToggleListener(EditBlockList activity) {
		list = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			list.callRadio.setEnabled(true);
			list.silentRadio.setEnabled(true);
		} else {
			list.callRadio.setEnabled(false);
			list.silentRadio.setEnabled(false);
		}
	}
}
