/*
 * When the switch on the EditBlockList screen is turned on, opens ToneControl with the screen's
 * blockListId as the id extra; turning it off starts nothing.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.widget.CompoundButton;

final class EditBlockListToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	private EditBlockList list;	// 参照元着信拒否リスト編集画面
	
	/**
	 * コンストラクタ
	 * @param activity 参照元着信拒否リスト編集画面
	 */
	EditBlockListToggleListener(EditBlockList activity) {
		list = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			Intent intent = new Intent(list.getApplicationContext(), ToneControl.class);
				intent.putExtra("id", list.blockListId);
			list.startActivity(intent);
		}
	}
	
}
