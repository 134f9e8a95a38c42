package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;

/**
 * Quit button of the unlicensed dialog: closes the screen.
 */
final class QuitButtonListener implements DialogInterface.OnClickListener {
	
	private MainActivity activity;	// 参照元メイン画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元メイン画面
	 */
	QuitButtonListener(MainActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is ignored. Only this activity finishes, not others in the task.
		activity.finish();
	}
}
