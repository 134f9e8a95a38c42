/*
 * Button click handler that opens the QuickCall screen from the CallFilter screen, building the
 * intent on the application context and starting it from the activity.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.view.View;

final class QuickCallClickListener implements View.OnClickListener {
	
	private CallFilter filter;	// 参照元着信フィルタ設定画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元着信フィルタ設定画面
	 */
	QuickCallClickListener(CallFilter parent) {
		filter = parent;
	}

	@Override
	public final void onClick(View aView) {
		Intent intent = new Intent(filter.getApplicationContext(), QuickCall.class);
		filter.startActivity(intent);
	}
}
