/*
 * Button click handler that opens the BlockList screen from the CallFilter screen, building the
 * intent on the application context and starting it from the activity.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.view.View;

final class BlockListClickListener implements View.OnClickListener {
	
	private CallFilter filter;	// 参照元着信フィルタ設定画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元着信フィルタ設定画面
	 */
	BlockListClickListener(CallFilter parent) {
		filter = parent;
	}

	@Override
	public final void onClick(View aView) {
		Intent intent = new Intent(filter.getApplicationContext(), BlockList.class);
		filter.startActivity(intent);
	}
}
